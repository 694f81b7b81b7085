/*
 * Supplies HomeActivity with five tabs for role 6, the only role here with a receive tab. Icons
 * and titles come from parallel arrays indexed by position, and fragmentAt builds the page for the
 * same position. The index getters name where mine, receive and message sit.
 */
package com.ixralix.javacode.project.home;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.message.MessageListFragment;
import com.ixralix.javacode.project.order.supply.list.factory.SupplyOrderListForFactoryFragment;
import com.ixralix.javacode.project.rede.ReceiveAndDeliverFragment;
import com.ixralix.javacode.project.stock.list.factory.StockListForFactoryFragment;
import com.ixralix.javacode.project.user.mine.MineFragment;

/**
 * Role 6 (instep factory): supply orders, parts received and deliveries, own stock, messages,
 * mine.
 */
class InstepFactoryHomeTabImpl implements IHomeTabStrategy
{
    private final int[] tabIcons = new int[]{R.drawable.tab_supply_order_selector,
                                             R.drawable.tab_receive_selector,
                                             R.drawable.tab_stock_selector,
                                             R.drawable.tab_message_selector,
                                             R.drawable.tab_mine_selector};

    private final int[] tabTitles = new int[]{R.string.supply_order, R.string.receive_and_deliver,
                                              R.string.stock, R.string.message, R.string.mine};

    @Override
    public int getItemCount()
    {
        // Count comes from the icon array, so the title array must have the same length.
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
                return SupplyOrderListForFactoryFragment.newInstance();
            case 1:
                return ReceiveAndDeliverFragment.newInstance();
            case 2:
                return StockListForFactoryFragment.newInstance();
            case 3:
                return MessageListFragment.newInstance();
            case 4:
                return MineFragment.newInstance();
            default:
                // Out-of-range positions get an empty Fragment instead of throwing.
                return new Fragment();
        }
    }

    @Override
    public int getMineTabIndex()
    {
        return 4;
    }

    @Override
    public int getReceiveTabIndex()
    {
        // HomeActivity switches to this page when a type-1 bus event arrives; it must stay equal
        // to the ReceiveAndDeliverFragment case in the switch.
        return 1;
    }

    @Override
    public int getMessageTabIndex()
    {
        // Matches the message entries at position 3 in both arrays and the switch.
        return 3;
    }
}
