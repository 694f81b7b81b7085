/*
 * Provides three tabs for roles 1 and 2: order details, deliver progress and the deliver order
 * list, each built for the same order id. It names tab 2 as the badge tab, which
 * CustomerOrderDetailActivity uses for the unconfirmed-deliver dot.
 */
package com.ixralix.javacode.project.order.customer.detail;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.customer.detail.baseinfo.CustomerOrderBaseInfoFragment;
import com.ixralix.javacode.project.order.deliver.list.company.DeliverOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.deliver.progress.OrderDeliverProgressFragment;

class ManagerTabImpl implements ICustomerOrderDetailStrategy
{
    /**
     * Array order sets the tab positions and getItemCount. It must line up with the cases in
     * createFragment.
     */
    private int[] tabTitles = new int[]{R.string.label_order_detail, R.string.label_deliver_progress,
            R.string.label_deliver_order};

    private String orderId;

    public ManagerTabImpl(String orderId)
    {
        this.orderId = orderId;
    }

    @Override
    public int getTabTitle(int position)
    {
        // Valid positions are 0 to 2. Any other value throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public Fragment createFragment(int position)
    {
        switch (position)
        {
            case 0:
                // The first tab's fragment loads its own data from the order id.
                return CustomerOrderBaseInfoFragment.newInstance(orderId);
            case 1:
                return OrderDeliverProgressFragment.newInstance(orderId, 100);
            case 2:
                return DeliverOrderListForCompanyFragment.newInstance(orderId, 100);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        // Returns 3, which ViewPager2 uses as the page count.
        return tabTitles.length;
    }

    //The deliver order tab shows the unconfirmed badge
    @Override
    public int getBadgeTabIndex()
    {
        return 2;
    }
}
