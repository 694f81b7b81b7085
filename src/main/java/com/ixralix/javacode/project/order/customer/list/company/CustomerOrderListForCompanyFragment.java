/*
 * Shows the company's customer orders in a paged list filtered by a status tab and a customer-name
 * search box, and lets some roles start a new order from a popup. Tab changes, search text changes
 * and every resume all go through reloadData, which triggers the swipe-refresh wrapper. Its
 * refresh callback asks the presenter for page one with the current name and status. The presenter
 * answers through the IView callbacks, which update the adapter and decide whether scroll-end
 * loading is armed. Both wrappers are built in initView, so nothing may reload before it runs.
 */
package com.ixralix.javacode.project.order.customer.list.company;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.common.mvp.list.ILoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.IRefreshWrapper;
import com.lwkandroid.lib.common.mvp.list.RcvLoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.SwipeRefreshLayoutWrapper;
import com.lwkandroid.lib.common.widgets.pop.PopBuilder;
import com.lwkandroid.lib.common.widgets.pop.PopUiControllerSimpleImpl;
import com.lwkandroid.lib.common.widgets.pop.WingsPopupWindow;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.project.constants.CustomerOrderStatus;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.order.customer.create.CreateCustomerOrderActivity;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.List;

public class CustomerOrderListForCompanyFragment extends MvpBaseFragment<CustomerOrderListForCompanyPresenter> implements CustomerOrderListForCompanyContract.IView<CustomerOrderListForCompanyPresenter>, IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener, TabLayout.OnTabSelectedListener
{
    @FindView(R.id.searchEditText)
    private SearchEditText searchEditText;
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;

    /**
     * Drives the pull-to-refresh spinner; its refresh requests reach onRefresh once onInitData
     * registers this fragment as the listener.
     */
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Wraps the adapter for scroll-end paging; whether it is enabled, and which listener it calls,
     * is reset after each successful refresh.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;

    private RcvSingleAdapter<CustomerOrderListItemBean> adapter;

    public static CustomerOrderListForCompanyFragment newInstance()
    {
        return new CustomerOrderListForCompanyFragment();
    }

    @Override
    @ClickViews(values = R.id.imgNewOrder)
    public void onViewClick(int vid, View view)
    {
        // Each of the popup's two entries dismisses it and opens the order creation screen,
        // passing 0 for the online entry and 1 for the offline entry.
        if (vid == R.id.imgNewOrder)
        {
            //下单
            PopBuilder popBuilder = PopBuilder.create(new PopUiControllerSimpleImpl(R.layout.pop_create_custom_order));
            popBuilder.size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WingsPopupWindow popupWindow = popBuilder.build();
            popupWindow.setOnChildClickListener(R.id.tv_online_order, (int vid1, View view1, ViewGroup parent, WingsPopupWindow popupWindow1) -> {
                popupWindow1.dismiss();
                CreateCustomerOrderActivity.start(getActivity(), 0);

            });
            popupWindow.setOnChildClickListener(R.id.tv_offline_order, (int vid1, View view1, ViewGroup parent, WingsPopupWindow popupWindow1) -> {
                popupWindow1.dismiss();
                CreateCustomerOrderActivity.start(getActivity(), 1);
            });
            popupWindow.showAtAnchorView(findView(R.id.actionBar), 4, 2, -ResourceUtils.getDimensionPixelSize(R.dimen.spacing_medium), 0);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume refetches the list from page one after the user returns from
        // the create or detail screens.
        reloadData();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_custom_order_list_for_company;
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // refreshWrapper is assigned only in initView, so initView must run before this method.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);
        int roleValue = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        // The new-order button stays visible only for role values 1 and 3; for any other role it
        // is removed from the layout.
        findView(R.id.imgNewOrder).setVisibility(roleValue == 1||roleValue == 3 ? View.VISIBLE : View.GONE);
        // One tab is added per entry of CustomerOrderStatus.codes, in array order, so a tab's
        // position is also its index into codes; onRefresh and onLoadMore rely on this.
        for (int status : CustomerOrderStatus.codes)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(CustomerOrderStatus.getStatusName(status));
            tabLayout.addTab(tab);
        }
        // The listener is registered only after the tabs exist. Adding the first tab selects it,
        // and a listener already present would call reloadData while refreshWrapper is still
        // unassigned.
        tabLayout.addOnTabSelectedListener(this);

        searchEditText.setInputHint(R.string.hint_search_customer_name);
        // Every text change starts a new first-page request; the presenter's request counter drops
        // replies to the earlier ones.
        searchEditText.setInputTextChangedConsumer((String value) -> {
            //当搜索框内容变化时，自动刷新数据
            reloadData();

        });

        //初始化SwipeRefreshLayout的包装类
        refreshWrapper = new SwipeRefreshLayoutWrapper((SwipeRefreshLayout) findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout()
                .setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
        adapter = new CustomerOrderListForCompanyAdapter(getFragmentContext());
        adapter.setEmptyView(R.layout.adapter_order_empty);
        // Tapping a row's view-more text opens the order detail for that row's id, passing 0 as
        // the extra argument.
        adapter.setOnChildClickListener(R.id.tv_view_more, (position, childView, bean, viewType) -> {
            CustomerOrderDetailActivity.start(this,bean.getId(),0);
        });
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        reloadData();
    }

    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    public void reloadData()
    {
        refreshWrapper.autoRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh()
    {
        // Paging is switched off before page one is requested, so a scroll to the bottom cannot
        // fetch a next page for a list that is about to be replaced; onRefreshSuccess switches it
        // back on.
        loadMoreWrapper.setLoadMoreEnabled(false);//禁用加载更多

        // Tab 0 sends a null status instead of codes[0]; any other tab sends the code at its own
        // position, for example tab 2 sends codes[2].
        getPresenter().reloadFirstPage(searchEditText.getInputText(), tabLayout.getSelectedTabPosition() == 0 ? null : CustomerOrderStatus.codes[tabLayout.getSelectedTabPosition()]);
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore()
    {
        // Uses the same name and status rule as onRefresh, so the next page matches the filters of
        // the first one.
        getPresenter().loadNextPage(searchEditText.getInputText(), tabLayout.getSelectedTabPosition() == 0 ? null : CustomerOrderStatus.codes[tabLayout.getSelectedTabPosition()]);
    }


    /**
     * 没有更多数据了
     */
    @Override
    public void onNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    /**
     * 加载失败
     */
    @Override
    public void onLoadMoreFailed(String errorMsg, Throwable error)
    {
        loadMoreWrapper.finishLoadMoreWithError(error);
        showMessage(errorMsg);
    }

    /**
     * 刷新失败
     */
    @Override
    public void onRefreshFailed(String errorMsg, Throwable error)
    {
        refreshWrapper.finishRefreshWithError(error);
        showMessage(errorMsg);
    }

    /**
     * 加载下一页成功
     */
    @Override
    public void onLoadMoreSuccess(List<CustomerOrderListItemBean> datas)
    {
        loadMoreWrapper.finishLoadMore();
        adapter.notifyLoadMoreSuccess(datas, true);
    }

    /**
     * 刷新成功
     */
    @Override
    public void onRefreshSuccess(List<CustomerOrderListItemBean> datas, boolean noMore)
    {
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(datas);
        // An empty first page with an empty view leaves paging off and without a listener, so no
        // load-more attempts follow the empty view.
        if ((datas == null || datas.isEmpty()) && adapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);//禁用自动加载更多
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        } else
        {
            if (this.isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);//启用自动加载更多
                // A short first page, for example 7 of the 20 requested rows, arrives with noMore
                // true: the wrapper is enabled but shows the end state and has no listener. A full
                // page of 20 hooks this fragment up to load the next page.
                if (noMore)
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                    loadMoreWrapper.markNoMoreData();
                } else
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(this);
                }
            } else
            {
                loadMoreWrapper.setLoadMoreEnabled(false);//禁用自动加载更多
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            }
        }
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
    }

    @Override
    protected CustomerOrderListForCompanyPresenter createPresenter()
    {
        return new CustomerOrderListForCompanyPresenter(this, new CustomerOrderListForCompanyModel());
    }
}
