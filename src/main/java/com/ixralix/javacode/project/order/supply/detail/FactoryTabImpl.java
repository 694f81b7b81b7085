/*
 * Supplies the three tabs that SupplyOrderDetailAdapter uses for roles 5 and 6. It matches
 * CompanyTabImpl at positions 0 and 1 and differs only at position 2, whose deliver-order list is
 * the factory variant built from the order id alone.
 */
package com.ixralix.javacode.project.order.supply.detail;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.deliver.list.factory.DeliverOrderListForFactoryFragment;
import com.ixralix.javacode.project.order.deliver.progress.OrderDeliverProgressFragment;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoFragment;

class FactoryTabImpl implements ISupplyOrderDetailStrategy
{
    private String orderId;
    /**
     * Titles are indexed by tab position and must stay aligned with the cases in createFragment.
     */
    private int[] tabTitleIds = new int[]{R.string.label_order_detail, R.string.label_deliver_progress, R.string.label_deliver_order};

    public FactoryTabImpl(String orderId)
    {
        this.orderId = orderId;
    }

    @Override
    public int getTabTitle(int position)
    {
        return tabTitleIds[position];
    }

    @Override
    public Fragment createFragment(int position)
    {
        switch (position)
        {
            case 0:
                return SupplyOrderBaseInfoFragment.newInstance(orderId);
            case 1:
                return OrderDeliverProgressFragment.newInstance(orderId, 101);
            case 2:
                // Unlike the company variant, no second argument goes with the order id here.
                return DeliverOrderListForFactoryFragment.newInstanceByOrderId(orderId);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        return tabTitleIds.length;
    }

    @Override
    public int getUnconfirmedTabIndex()
    {
        return 2;
    }
}
