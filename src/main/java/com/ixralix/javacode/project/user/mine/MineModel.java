/*
 * Empty model, because logout goes through LoginHelper instead of here.
 */
package com.ixralix.javacode.project.user.mine;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

class MineModel extends MvpBaseModelImpl implements MineContract.IModel
{

}
