/*
 * Empty model for the child list that only satisfies the MVP base types.
 */
package com.ixralix.javacode.project.order.deliver.progress.list;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

class DeliverProgressChildListModel extends MvpBaseModelImpl implements DeliverProgressChildListContract.IModel
{
}
