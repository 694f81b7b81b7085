/*
 * Provides two tabs for role 3: order details and deliver progress, built for the same order id.
 * No tab is named for a badge, so CustomerOrderDetailActivity shows none.
 */
package com.ixralix.javacode.project.order.customer.detail;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.customer.detail.baseinfo.CustomerOrderBaseInfoFragment;
import com.ixralix.javacode.project.order.deliver.progress.OrderDeliverProgressFragment;

class OrderSalerTabImpl implements ICustomerOrderDetailStrategy
{
    /**
     * Array order sets the tab positions and the count of 2. It must match the branches in
     * createFragment.
     */
    private int[] tabTitles = new int[]{R.string.label_order_detail, R.string.label_deliver_progress};

    private String orderId;

    public OrderSalerTabImpl(String orderId)
    {
        this.orderId = orderId;
    }

    @Override
    public int getTabTitle(int position)
    {
        // Valid positions are 0 and 1. Others throw ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public Fragment createFragment(int position)
    {
        if (position == 0)
        {
            return CustomerOrderBaseInfoFragment.newInstance(orderId);
        } else if (position == 1)
        {
            return OrderDeliverProgressFragment.newInstance(orderId, 100);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        // Returns 2, the page count.
        return tabTitles.length;
    }

    //No tab carries a badge
    @Override
    public int getBadgeTabIndex()
    {
        return -1;
    }
}
