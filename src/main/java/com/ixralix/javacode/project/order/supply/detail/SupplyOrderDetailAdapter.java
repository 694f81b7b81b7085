/*
 * Feeds the detail screen's ViewPager2 by passing every page, title, count and badge index on to a
 * strategy picked once from the logged-in user's role. Roles 1, 2 and 4 get CompanyTabImpl, and
 * roles 5 and 6 get FactoryTabImpl.
 */
package com.ixralix.javacode.project.order.supply.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixralix.javacode.project.login.LoginHelper;

class SupplyOrderDetailAdapter extends FragmentStateAdapter implements ISupplyOrderDetailStrategy
{
    private ISupplyOrderDetailStrategy strategy;
    private String orderId;

    public SupplyOrderDetailAdapter(@NonNull FragmentActivity fragmentActivity, String orderId)
    {
        super(fragmentActivity);
        this.orderId = orderId;

        int role = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        if (1 == role || 2 == role || 4 == role)
        {
            strategy = new CompanyTabImpl(this.orderId);
        } else if (5 == role || 6 == role)
        {
            strategy = new FactoryTabImpl(this.orderId);
        } else
        {
            // Any other role throws here, so the activity cannot build its pager for that role.
            throw new IllegalArgumentException("UnSupport role type!!!");
        }
    }

    @Override
    public int getTabTitle(int position)
    {
        return strategy != null ? strategy.getTabTitle(position) : -1;
    }

    @Override
    public int getUnconfirmedTabIndex()
    {
        return strategy != null ? strategy.getUnconfirmedTabIndex() : -1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // The @NonNull contract of FragmentStateAdapter is why the fallback is an empty Fragment
        // rather than null.
        return strategy != null ? strategy.createFragment(position) : new Fragment();
    }

    @Override
    public int getItemCount()
    {
        return strategy != null ? strategy.getItemCount() : -1;
    }
}
