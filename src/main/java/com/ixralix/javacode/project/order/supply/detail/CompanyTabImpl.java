/*
 * Supplies the three tabs that SupplyOrderDetailAdapter uses for roles 1, 2 and 4. Position 0
 * shows the order's base info, 1 its delivery progress and 2 its deliver-order list, all for the
 * one order id given to the constructor.
 */
package com.ixralix.javacode.project.order.supply.detail;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.deliver.list.company.DeliverOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.deliver.progress.OrderDeliverProgressFragment;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoFragment;

class CompanyTabImpl implements ISupplyOrderDetailStrategy
{
    private String orderId;
    /**
     * The tab position indexes this array, so its order must match the cases in createFragment,
     * and a position outside 0 to 2 throws.
     */
    private int[] tabTitleIds = new int[]{R.string.label_order_detail, R.string.label_deliver_progress, R.string.label_deliver_order};

    public CompanyTabImpl(String orderId)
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
                return DeliverOrderListForCompanyFragment.newInstance(orderId, 101);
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
        // Position 2, the deliver-order list tab, carries the badge for unconfirmed deliver
        // orders.
        return 2;
    }
}
