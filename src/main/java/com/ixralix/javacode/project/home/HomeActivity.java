/*
 * Home screen whose tabs depend on the logged-in role. initView picks an IHomeTabStrategy from the
 * role code, and the pager adapter and TabLayoutMediator then read page count, fragments, icons
 * and titles from it. Bus events are received between bindData and onDestroy; a type-1 event jumps
 * to the role's receive tab when it has one.
 */
package com.ixralix.javacode.project.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.BusUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.BusEventBean;
import com.ixralix.javacode.project.login.LoginHelper;

/**
 * 首页：按登录用户的角色显示底部标签页
 */
public class HomeActivity extends MvpBaseActivity<HomePresenter> implements HomeContract.IView<HomePresenter>
{
    @FindView(R.id.vp_home)
    private ViewPager2 viewPager;
    @FindView(R.id.tl_home)
    private TabLayout tabLayout;
    /**
     * Set once in initView; the adapter, the tab mediator and the bus handler all read it, and it
     * is null before that.
     */
    private IHomeTabStrategy strategy;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_home;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {

    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);
        // An unknown role code makes createStrategy throw out of initView.
        strategy = createStrategy(LoginHelper.getInstance().getUserInfo().getRoleIntValue());
        // Pages change only by tapping tabs, so the lists' own horizontal tabs keep their swipes.
        viewPager.setUserInputEnabled(false);
        // Pages are created on demand by position, each call asking the strategy for a new
        // fragment instance.
        viewPager.setAdapter(new FragmentStateAdapter(this)
        {
            @NonNull
            @Override
            public Fragment createFragment(int position)
            {
                return strategy.fragmentAt(position);
            }

            @Override
            public int getItemCount()
            {
                return strategy.getItemCount();
            }
        });
        // The two false flags turn off rebuilding tabs on adapter changes and smooth scrolling on
        // tab taps, so pages switch at once.
        new TabLayoutMediator(tabLayout, viewPager, false, false, (tab, position) ->
        {
            tab.setIcon(strategy.getTabIconRes(position));
            tab.setText(strategy.getTabTitleRes(position));
        }).attach();
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Registered here and unregistered in onDestroy, so bus events only arrive while the
        // activity exists.
        BusUtils.register(this);
    }

    @Override
    protected HomePresenter createPresenter()
    {
        return new HomePresenter(this, new HomeModel());
    }

    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View v)
    {
    }

    /**
     * Role codes as in UserRole: 1 manager, 2 financer, 3 saler, 4 follower, 5 sole factory,
     * 6 instep factory.
     */
    private static IHomeTabStrategy createStrategy(int role)
    {
        switch (role)
        {
            // Roles 1 and 2 share one tab set.
            case 1:
            case 2:
                return new ManagerHomeTabImpl();
            case 3:
                return new SalerHomeTabImpl();
            case 4:
                return new FollowerHomeTabImpl();
            case 5:
                return new SoleFactoryHomeTabImpl();
            case 6:
                return new InstepFactoryHomeTabImpl();
            default:
                // Any other code, such as 0 or 7, is rejected with an exception.
                throw new IllegalArgumentException("UnSupport role type!!!");
        }
    }

    /**************************** Bus相关操作********************************/
    @BusUtils.Bus
    public void onBusEventReceived(BusEventBean event)
    {
        // Type 1 comes from a role-6 message and opens the receive tab.
        if (event.getType() == 1 && strategy.getReceiveTabIndex() != -1)
        {
            // false jumps straight to the page without the scroll animation.
            viewPager.setCurrentItem(strategy.getReceiveTabIndex(), false);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered before super.onDestroy so no event reaches a destroyed view.
        BusUtils.unregister(this);
        super.onDestroy();
    }
}
