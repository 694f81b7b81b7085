/*
 * Supplies the home screen with a fixed layout of three tabs: supply orders, messages and the
 * user's own page, in that order. The icon array, the title array, the fragmentAt switch and the
 * index getters all depend on the same position order, so moving one tab means changing all of
 * them together. This layout has no receive tab.
 */
package com.ixralix.javacode.project.home;

import androidx.fragment.app.Fragment;

import com.ixralix.javacode.R;
import com.ixralix.javacode.project.message.MessageListFragment;
import com.ixralix.javacode.project.order.supply.list.factory.SupplyOrderListForFactoryFragment;
import com.ixralix.javacode.project.user.mine.MineFragment;

class SoleFactoryHomeTabImpl implements IHomeTabStrategy
{
    private final int[] tabIcons = new int[]{R.drawable.tab_supply_order_selector,
                                             R.drawable.tab_message_selector,
                                             R.drawable.tab_mine_selector};

    private final int[] tabTitles = new int[]{R.string.supply_order, R.string.message, R.string.mine};

    @Override
    public int getItemCount()
    {
        return tabIcons.length;
    }

    @Override
    public int getTabIconRes(int position)
    {
        // Positions at or past the array length return -1 instead of a resource id, so position 3
        // gives -1.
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
                return MessageListFragment.newInstance();
            case 2:
                return MineFragment.newInstance();
            default:
                // Any position outside 0 to 2 gets a plain empty Fragment instead of an error.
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
        // -1 tells callers that this layout has no receive tab.
        return -1;
    }

    @Override
    public int getMessageTabIndex()
    {
        return 1;
    }
}
