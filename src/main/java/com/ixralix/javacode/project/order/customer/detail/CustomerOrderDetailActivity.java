/*
 * Shows one order's detail as tabs in a ViewPager2, with the tab set picked by role inside
 * CustomerOrderDetailAdapter. start() packs the order id and first tab into the intent, and
 * readIntentExtras unpacks them before initView builds the adapter from them. For roles 1 and 2,
 * bindData asks the presenter for the unconfirmed-deliver state. The result comes back through
 * showUnConfirmBadge, which turns a badge on the adapter's badge tab on or off. A type 3 bus event
 * repeats the request, so the activity stays registered with BusUtils from bindData until
 * onDestroy.
 */
package com.ixralix.javacode.project.order.customer.detail;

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

public class CustomerOrderDetailActivity extends MvpBaseActivity<CustomerOrderDetailPresenter>
        implements CustomerOrderDetailContract.IView<CustomerOrderDetailPresenter>,
        TabLayout.OnTabSelectedListener
{
    @FindView(R.id.viewPager)
    private ViewPager2 viewPager;
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;

    private CustomerOrderDetailAdapter adapter;
    private String orderId;
    private int tabIndex;

    /**
     * The extra keys "orderId" and "tabIndex" must match the ones read in readIntentExtras. The
     * intent is built from the fragment's host activity, so the fragment must be attached when
     * this is called.
     */
    public static void start(Fragment fragment, String orderId, int tabIndex)
    {
        Intent intent = new Intent(fragment.getActivity(), CustomerOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tabIndex", tabIndex);
        fragment.startActivity(intent);
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean fromNewIntent)
    {
        // orderId is null when the extra is absent. tabIndex then falls back to 0, the first tab.
        orderId = intent.getStringExtra("orderId");
        tabIndex = intent.getIntExtra("tabIndex", 0);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Registration here is paired with the unregister in onDestroy. Without it,
        // onBusEventReceived never runs.
        BusUtils.register(this);
        // The same role test picks ManagerTabImpl in the adapter, so only roles whose tabs have a
        // badge tab (index 2) make the request.
        final int role = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        //Roles 1 and 2 get the tab layout that carries the unconfirmed-deliver badge
        if (1 == role || 2 == role)
        {
            getPresenter().loadUnConfirmOrder(orderId);
        }
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        // With at most three tabs, every page is within two of the current one. Pages are
        // therefore kept once created rather than rebuilt on each switch.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is off, so pages change only through tab selection.
        viewPager.setUserInputEnabled(false);
        viewPager.setPageTransformer(null);
        // The adapter takes orderId here, so readIntentExtras must already have run. A null
        // orderId flows through to every tab fragment.
        adapter = new CustomerOrderDetailAdapter(this, orderId);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(this);
        // The third argument makes the mediator rebuild tabs when the adapter's data changes. The
        // fourth makes tab taps jump without a smooth scroll. Titles are string resource ids from
        // the adapter's strategy.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, false,
                (tab, position) -> tab.setText(adapter.getTabTitle(position)));
        // attach needs the ViewPager2 to already have its adapter, which is why it comes after
        // setAdapter.
        tabLayoutMediator.attach();

        //初始化默认位置
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected CustomerOrderDetailPresenter createPresenter()
    {
        // Each activity gets its own presenter and a new model.
        return new CustomerOrderDetailPresenter(this, new CustomerOrderDetailModel());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_customer_order_detail;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void showUnConfirmBadge(UnConfirmDeliverOrderBean bean)
    {
        // The response can arrive before initView has created the adapter, and is then dropped.
        if (adapter != null)
        {
            // -1 comes from OrderSalerTabImpl or from an adapter with no strategy. In either case
            // no tab carries the badge.
            int badgeTabIndex = adapter.getBadgeTabIndex();
            if (badgeTabIndex == -1)
            {
                return;
            }
            // For ManagerTabImpl the index is 2, the third tab. getOrCreateBadge reuses an
            // existing badge, so repeated responses update one badge.
            BadgeDrawable badge = tabLayout.getTabAt(adapter.getBadgeTabIndex()).getOrCreateBadge();
            badge.setBackgroundColor(ResourceUtils.getColor(R.color.red_dot));
            // Visibility follows each response, so a later response with no unconfirmed orders
            // hides a badge shown earlier.
            badge.setVisible(bean.hasUnConfirm());
        }
    }

    @BusUtils.Bus
    public void onBusEventReceived(BusEventBean eventBean)
    {
        // Only type 3 events trigger a reload. All other types are ignored.
        if (eventBean.getType() == 3)
        {
            getPresenter().loadUnConfirmOrder(orderId);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        BusUtils.unregister(this);
        super.onDestroy();
    }

    //********************* 点击监听 *****************************************//

    @Override
    @ClickViews(values = {

    })
    public void onViewClicked(int id, View view)
    {

    }
}
