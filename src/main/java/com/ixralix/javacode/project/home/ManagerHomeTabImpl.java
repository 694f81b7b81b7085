/*
 * Supplies HomeActivity with five tabs for roles 1 and 2 alike. The parallel icon and title arrays
 * and the fragmentAt switch share one position order, and the index getters point into that order.
 * The stock tab here uses StockListForManagerFragment.
 */
package com.ixralix.javacode.project.home;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.message.MessageListFragment;
import com.ixralix.javacode.project.order.customer.list.company.CustomerOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.supply.list.company.SupplyOrderListForCompanyFragment;
import com.ixralix.javacode.project.stock.list.manager.StockListForManagerFragment;
import com.ixralix.javacode.project.user.mine.MineFragment;

/**
 * Roles 1 (manager) and 2 (financer), treated alike throughout the app: customer orders, supply orders, stock of all factories, messages, mine.
 */
class ManagerHomeTabImpl implements IHomeTabStrategy
{
    private final int[] tabIcons = new int[]{R.drawable.tab_customer_order_selector,
                                             R.drawable.tab_supply_order_selector,
                                             R.drawable.tab_stock_selector,
                                             R.drawable.tab_message_selector,
                                             R.drawable.tab_mine_selector};

    private final int[] tabTitles = new int[]{R.string.customer_order, R.string.supply_order,
                                              R.string.stock, R.string.message, R.string.mine};

    @Override
    public int getItemCount()
    {
        // Count comes from the icon array, so tabTitles must have the same length.
        return tabIcons.length;
    }

    @Override
    public int getTabIconRes(int position)
    {
        // Positions from 5 on give -1.
        return position < tabIcons.length ? tabIcons[position] : -1;
    }

    @Override
    public int getTabTitleRes(int position)
    {
        return position < tabTitles.length ? tabTitles[position] : -1;
    }

    @Override
    public Fragment fragmentAt(int position)
    {
        switch (position)
        {
            case 0:
                return CustomerOrderListForCompanyFragment.newInstance();
            case 1:
                return SupplyOrderListForCompanyFragment.newInstance();
            case 2:
                return StockListForManagerFragment.newInstance();
            case 3:
                return MessageListFragment.newInstance();
            case 4:
                return MineFragment.newInstance();
            default:
                // Out-of-range positions get an empty Fragment rather than an exception.
                return new Fragment();
        }
    }

    @Override
    public int getMineTabIndex()
    {
        // Must match the mine entries at position 4 in both arrays and the switch.
        return 4;
    }

    @Override
    public int getReceiveTabIndex()
    {
        // No receive tab, so the type-1 bus event leaves the current page unchanged.
        return -1;
    }

    @Override
    public int getMessageTabIndex()
    {
        // Must match the message entries at position 3 in both arrays and the switch.
        return 3;
    }
}
