/*
 * Hosts a supply order's detail screen: a ViewPager2 whose pages and titles come from
 * SupplyOrderDetailAdapter, linked to a TabLayout and opened on the tab index passed to start. For
 * roles 1 and 2, bindData asks the presenter whether the order has unconfirmed deliver orders, and
 * the answer arrives in showUnConfirmDeliverOrder, which shows or hides a red badge on the
 * adapter's unconfirmed tab. A bus event of type 3 repeats the query. Bus registration in bindData
 * is paired with unregistration in onDestroy.
 */
package com.ixralix.javacode.project.order.supply.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.BusUtils;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.BusEventBean;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;
import com.ixralix.javacode.project.login.LoginHelper;

public class SupplyOrderDetailActivity extends MvpBaseActivity<SupplyOrderDetailPresenter> implements
        SupplyOrderDetailContract.IView<SupplyOrderDetailPresenter>, TabLayout.OnTabSelectedListener
{
    private String orderId;
    private int tabIndex;
    @FindView(R.id.viewPager)
    private ViewPager2 viewPager;
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;
    private SupplyOrderDetailAdapter adapter;

    /**
     * The two extra keys must match the ones readIntentExtras reads, and initIndex picks the first
     * tab shown.
     */
    public static void start(Fragment fragment, String orderId, int initIndex)
    {
        Intent intent = new Intent(fragment.getActivity(), SupplyOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tabIndex", initIndex);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_supply_order_detail;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        orderId = intent.getStringExtra("orderId");
        // A missing tabIndex extra opens the first tab.
        tabIndex = intent.getIntExtra("tabIndex", 0);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        BusUtils.register(this);

        //部分角色需要查询是否有未确认的发货单
        int role = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        // Only roles 1 and 2 start the unconfirmed query here.
        if (1 == role || 2 == role)
        {
            getPresenter().fetchUnConfirmDeliverOrder(orderId);
        }
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);
        // With three pages, a limit of two keeps every created page alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.setPageTransformer(null);
        // The adapter reads the logged-in role when it is built and throws for unsupported roles.
        adapter = new SupplyOrderDetailAdapter(this, orderId);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(this);
        // autoRefresh true makes the mediator rebuild the tabs when the adapter's data changes,
        // and smoothScroll false jumps straight to a tapped page.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) ->
                tab.setText(adapter.getTabTitle(position)));
        mediator.attach();
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View v)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {

    }

    @Override
    protected SupplyOrderDetailPresenter createPresenter()
    {
        return new SupplyOrderDetailPresenter(this, new SupplyOrderDetailModel());
    }

    @Override
    public void showUnConfirmDeliverOrder(UnConfirmDeliverOrderBean data)
    {
        // Without an adapter, or when the strategy reports -1 for no badge tab, the response is
        // ignored.
        if (null == adapter || -1 == adapter.getUnconfirmedTabIndex())
            return;
        BadgeDrawable badgeDrawable = tabLayout.getTabAt(adapter.getUnconfirmedTabIndex()).getOrCreateBadge();
        badgeDrawable.setBackgroundColor(ResourceUtils.getColor(R.color.red_dot));
        // The badge is created once and then only toggled, so a later answer with nothing
        // unconfirmed hides it again.
        badgeDrawable.setVisible(data.hasUnConfirm());
    }

    /**************************** Bus相关操作********************************/
    @BusUtils.Bus
    public void onBusEventReceived(BusEventBean event)
    {
        // Any bus event of type 3 repeats the unconfirmed query for this order, which updates the
        // badge.
        if (event.getType() == 3)
        {
            //重新查询未确认的发货单
            getPresenter().fetchUnConfirmDeliverOrder(orderId);
        }
    }

    @Override
    protected void onDestroy()
    {
        BusUtils.unregister(this);
        super.onDestroy();
    }
}
