/*
 * Shows the factory-side supply order list with one tab per status code, pull-to-refresh and
 * paging at the bottom. A tab change or any resume triggers autoRefresh, whose onRefresh callback
 * asks the presenter to reload page 1 with the selected status, a type derived from the user's
 * role and the supplier id; onLoadMore sends the same three values for the next page. The
 * presenter answers through the IView callbacks, which replace or append adapter data and switch
 * the load-more wrapper on or off. onInitData relies on the refresh wrapper that initView builds.
 */
package com.ixralix.javacode.project.order.supply.list.factory;

import android.os.Bundle;
import android.view.View;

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
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.project.constants.SupplyOrderStatus;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;

import java.util.List;

/**
 * Description : 工厂端-供应链订单列表
 */
public class SupplyOrderListForFactoryFragment extends MvpBaseFragment<SupplyOrderListForFactoryPresenter>
        implements
        SupplyOrderListForFactoryContract.IView<SupplyOrderListForFactoryPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener,
        ILoadMoreWrapper.OnLoadMoreRequestedListener,
        TabLayout.OnTabSelectedListener {
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;

    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;

    private RcvSingleAdapter<SupplyOrderListItemBean> listAdapter;

    public static SupplyOrderListForFactoryFragment newInstance() {
        return new SupplyOrderListForFactoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supply_order_list_for_factory;
    }

    @Override
    protected SupplyOrderListForFactoryPresenter createPresenter() {
        return new SupplyOrderListForFactoryPresenter(this, new SupplyOrderListForFactoryModel());
    }

    @Override
    protected void initView(View rootView) {
        ViewInjector.inject(this);

        // Tabs follow the order of SupplyOrderStatus.codes, so a tab's position is also the index
        // used to pick its status code in onRefresh and onLoadMore.
        for (int i = 0; i < SupplyOrderStatus.codes.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(SupplyOrderStatus.getStatusName(SupplyOrderStatus.codes[i]));
            tabLayout.addTab(tab);
        }
        // The listener is attached only after all tabs exist: adding the first tab selects it, and
        // a listener attached earlier would call refreshList before refreshWrapper is created
        // below.
        tabLayout.addOnTabSelectedListener(this);

        //下拉刷新
        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
        listAdapter = new SupplyOrderListForFactoryAdapter(getFragmentContext());
        listAdapter.setEmptyView(R.layout.adapter_order_empty);
        // Only the tv_view_more child opens the detail screen, passing the clicked row's order id.
        listAdapter.setOnChildClickListener(R.id.tv_view_more, (position, view, itemData, viewType) -> {
            SupplyOrderDetailActivity.start(SupplyOrderListForFactoryFragment.this, itemData.getId(), 0);
        });
        // The load-more wrapper wraps listAdapter itself, which is then set on the RecyclerView;
        // paging state goes through loadMoreWrapper while rows come from listAdapter.
        loadMoreWrapper = new RcvLoadMoreWrapper(listAdapter);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onRestoreData(Bundle bundleExtra, Bundle savedInstanceState) {

    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View view) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState) {
        //设置刷新
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        // Load-more is not wired here; its listener is set only after a successful refresh shows
        // that more pages may exist.
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void refreshList() {
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        refreshList();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from the detail
        // screen, keeping the current tab's filter.
        refreshList();
    }

    @Override
    public void onRefreshFailed(String msg, Throwable t) {
        refreshWrapper.finishRefreshWithError(t);
        showMessage(msg);
    }

    @Override
    public void onRefreshSucceeded(List<SupplyOrderListItemBean> data, boolean hasNoMoreData) {
        refreshWrapper.finishRefresh();
        listAdapter.refreshDatas(data);

        // An empty first page with an empty view set turns paging off and drops the listener, so
        // the empty state never requests page 2.
        if ((data == null || data.isEmpty()) && listAdapter.getEmptyView() != null) {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        } else {
            if (isLoadMoreEnabled()) {
                loadMoreWrapper.setLoadMoreEnabled(true);
                // A short first page drops the listener and calls markNoMoreData() right away, so no further
                // page is requested.
                if (hasNoMoreData) {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                    loadMoreWrapper.markNoMoreData();
                } else {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(this);
                }
            } else {
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // A role value of 5 sends type 0; any other role sends type 1. The same rule is repeated
        // in onRefresh.
        int type = 1;
        if (5 == LoginHelper.getInstance().getUserInfo().getRoleIntValue()) {
            type = 0;
        }
        // Tab position 0 sends null as the status; position 2, for example, sends
        // SupplyOrderStatus.codes[2].
        getPresenter().loadNextPage(tabLayout.getSelectedTabPosition() == 0 ? null :
                SupplyOrderStatus.codes[tabLayout.getSelectedTabPosition()], type,
                LoginHelper.getInstance().getUserInfo().getSupplierId());
    }

    @Override
    public void onLoadMoreFailed(String msg, Throwable t) {
        loadMoreWrapper.finishLoadMoreWithError(t);
        showMessage(msg);
    }

    @Override
    public void onRefresh() {
        // Paging is switched off before the reload so no next-page request can start while page 1
        // is in flight; onRefreshSucceeded switches it back on.
        loadMoreWrapper.setLoadMoreEnabled(false);
        int type = 1;
        if (5 == LoginHelper.getInstance().getUserInfo().getRoleIntValue()) {
            type = 0;
        }
        getPresenter().reload(tabLayout.getSelectedTabPosition() == 0 ? null :
                        SupplyOrderStatus.codes[tabLayout.getSelectedTabPosition()],
                type, LoginHelper.getInstance().getUserInfo().getSupplierId());
    }

    @Override
    public void onLoadMoreSucceeded(List<SupplyOrderListItemBean> data) {
        loadMoreWrapper.finishLoadMore();
        // Rows of the next page are added to the adapter here; whether more pages follow is
        // decided separately through showNoMoreData.
        listAdapter.notifyLoadMoreSuccess(data, true);
    }

    @Override
    public void showNoMoreData() {
        // Called by the presenter after a next page shorter than 20 rows, ending paging for the
        // current list.
        loadMoreWrapper.markNoMoreData();
    }
}
