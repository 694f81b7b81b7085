/*
 * Model with no data calls; the tab screen loads nothing itself.
 */
package com.ixralix.javacode.project.rede;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

class ReceiveAndDeliverModel extends MvpBaseModelImpl implements ReceiveAndDeliverContract.IModel
{
    public ReceiveAndDeliverModel()
    {

    }
}
