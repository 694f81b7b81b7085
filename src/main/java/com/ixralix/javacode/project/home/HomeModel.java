/*
 * Model with no operations; it only satisfies the home contract.
 */
package com.ixralix.javacode.project.home;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

class HomeModel extends MvpBaseModelImpl implements HomeContract.IModel
{

}
