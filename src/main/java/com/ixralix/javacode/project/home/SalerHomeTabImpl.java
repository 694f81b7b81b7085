/*
 * Supplies HomeActivity with three tabs for role 3. The parallel icon and title arrays and the
 * fragmentAt switch share one position order, and the index getters point into it. With one tab
 * fewer than the other roles, message and mine sit at 1 and 2.
 */
package com.ixralix.javacode.project.home;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.message.MessageListFragment;
import com.ixralix.javacode.project.order.customer.list.company.CustomerOrderListForCompanyFragment;
import com.ixralix.javacode.project.user.mine.MineFragment;

/**
 * Role 3 (saler): customer orders (with new orders), messages, mine. No supply orders, whose
 * detail screen admits no saler.
 */
class SalerHomeTabImpl implements IHomeTabStrategy
{
    private final int[] tabIcons = new int[]{R.drawable.tab_customer_order_selector,
                                             R.drawable.tab_message_selector,
                                             R.drawable.tab_mine_selector};

    private final int[] tabTitles = new int[]{R.string.customer_order, R.string.message, R.string.mine};

    @Override
    public int getItemCount()
    {
        // Count comes from the icon array, so tabTitles must be as long.
        return tabIcons.length;
    }

    @Override
    public int getTabIconRes(int position)
    {
        // Positions from 3 on give -1.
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
                return MessageListFragment.newInstance();
            case 2:
                return MineFragment.newInstance();
            default:
                // Out-of-range positions get an empty Fragment.
                return new Fragment();
        }
    }

    @Override
    public int getMineTabIndex()
    {
        return 2;
    }

    @Override
    public int getReceiveTabIndex()
    {
        // No receive tab, so HomeActivity ignores the type-1 bus event.
        return -1;
    }

    @Override
    public int getMessageTabIndex()
    {
        return 1;
    }
}
