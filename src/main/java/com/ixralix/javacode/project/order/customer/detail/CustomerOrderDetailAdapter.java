/*
 * Serves the detail tabs to ViewPager2 by handing count, titles, fragments and badge index to a
 * strategy chosen once from the logged-in role. Role 1 or 2 gets ManagerTabImpl and role 3 gets
 * OrderSalerTabImpl. Any other role shows a toast and keeps no strategy, and each method then
 * returns a fallback: zero items, title 0, a blank Fragment, badge index -1.
 */
package com.ixralix.javacode.project.order.customer.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.login.LoginHelper;

class CustomerOrderDetailAdapter extends FragmentStateAdapter implements ICustomerOrderDetailStrategy
{
    /**
     * Stays null for roles other than 1, 2 and 3. Every method checks for this.
     */
    private ICustomerOrderDetailStrategy strategy;
    private String orderId;

    public CustomerOrderDetailAdapter(@NonNull FragmentActivity fragmentActivity, String orderId)
    {
        super(fragmentActivity);
        this.orderId = orderId;
        final int role = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        if (1 == role || 2 == role)
        {
            strategy = new ManagerTabImpl(this.orderId);
        } else if (3 == role)
        {
            strategy = new OrderSalerTabImpl(this.orderId);
        } else
        {
            ToastUtils.showShort(R.string.warning_cannot_view_customer_order);
        }
    }

    @Override
    public int getTabTitle(int position)
    {
        return strategy != null ? strategy.getTabTitle(position) : 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        return strategy != null ? strategy.createFragment(position) : new Fragment();
    }

    @Override
    public int getBadgeTabIndex()
    {
        return strategy != null ? strategy.getBadgeTabIndex() : -1;
    }

    @Override
    public int getItemCount()
    {
        // A count of zero in the no-strategy case means ViewPager2 and the tab mediator build no
        // pages or tabs.
        return strategy != null ? strategy.getItemCount() : 0;
    }
}
