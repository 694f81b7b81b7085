/*
 * Hosts the factory stock list: one tab per goods-type code, a keyword search box, and a
 * swipe-refresh list that the presenter fills 20 rows at a time. Resume, tab changes and search
 * text changes all call refreshList. That starts a refresh on the wrapper, whose listener is this
 * fragment's onRefresh. onRefresh sends the current keyword and the code of the selected tab to
 * the presenter. The presenter answers through the IView callbacks, which settle the refresh and
 * load-more wrappers and update the adapter.
 */
package com.ixralix.javacode.project.stock.list.factory;

import android.content.Intent;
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
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.project.constants.StockGoodsType;
import com.ixralix.javacode.project.stock.detail.StockDetailActivity;
import com.ixralix.javacode.project.stock.operate.StockEnteringActivity;
import com.ixralix.javacode.project.stock.record.StockRecordActivity;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.List;

public class StockListForFactoryFragment extends MvpBaseFragment<StockListForFactoryPresenter> implements
        StockListForFactoryContract.IView<StockListForFactoryPresenter>, IRefreshWrapper.OnRefreshRequestedListener,
        ILoadMoreWrapper.OnLoadMoreRequestedListener, TabLayout.OnTabSelectedListener {

    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;
    @FindView(R.id.searchEditText)
    private SearchEditText searchEditText;
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private StockListForFactoryAdapter stockListAdapter;

    public static StockListForFactoryFragment newInstance() {
        return new StockListForFactoryFragment();
    }

    @Override
    protected StockListForFactoryPresenter createPresenter() {
        return new StockListForFactoryPresenter(this, new StockListForFactoryModel());
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState) {

        // Tabs are added in the order of StockGoodsType.codes, so a selected tab position can
        // later be used directly as an index into codes.
        for (int code : StockGoodsType.codes) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(StockGoodsType.getTypeName(code));
            tabLayout.addTab(newTab);
        }

        // refreshWrapper is only assigned in initView, so this must run after initView.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    /**
     * Read once in onInitData to decide whether swipe-to-refresh is turned on.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView(View view) {
        ViewInjector.inject(this);
        tabLayout.addOnTabSelectedListener(this);

        searchEditText.setInputHint(R.string.hint_search_product_keyword);
        // Every text change starts a new first-page load. The presenter's request counter discards
        // replies that belong to an earlier keyword.
        searchEditText.setInputTextChangedConsumer(s -> refreshList());

        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
        // Starts with goods type 0; showRefreshedList sets the real type from the selected tab
        // before rows are rebound.
        stockListAdapter = new StockListForFactoryAdapter(getFragmentContext(), 0);
        stockListAdapter.setEmptyView(R.layout.adapter_order_empty);
        // childData is the bean of the clicked row; it is handed to the record screen unchanged.
        stockListAdapter.setOnChildClickListener(R.id.tv_stock_inout_detail, (viewType, view1, childData, adapterData) -> {
            StockRecordActivity.startRecord(this, childData);
        });
        stockListAdapter.setOnChildClickListener(R.id.tv_stock_detail, (viewType, view1, childData, adapterData) -> {
            StockDetailActivity.start(this, childData, StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
        });
        stockListAdapter.setOnChildClickListener(R.id.tv_put_in_stock, (viewType, view1, childData, adapterData) -> {
            // Opened with request code 100. onActivityResult only calls super, and the list is
            // reloaded by onResume when this screen comes back.
            StockEnteringActivity.startEntering(this, 100, childData, StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
        });
        loadMoreWrapper = new RcvLoadMoreWrapper(stockListAdapter);
        recyclerView.setAdapter(stockListAdapter);
    }

    /**
     * Checked in showRefreshedList to decide whether paging is switched on after each first-page
     * load.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_list_for_factory;
    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, so no next-page request goes out while page
        // 1 is being reloaded; showRefreshedList switches it back on.
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().reloadFirstPage(searchEditText.getInputText(), StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage(searchEditText.getInputText(), StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
    }

    @Override
    public void showRefreshError(String msg, Throwable throwable) {
        refreshWrapper.finishRefreshWithError(throwable);
        showMessage(msg);
    }

    @Override
    public void showLoadMoreError(String msg, Throwable throwable) {
        loadMoreWrapper.finishLoadMoreWithError(throwable);
        showMessage(msg);
    }

    @Override
    public void showRefreshedList(List<StockListItemBean> list, boolean isNoMoreData) {
        refreshWrapper.finishRefresh();
        // The type is set before refreshDatas, so the rebound rows show or hide put-in-stock for
        // the tab that is selected when the reply arrives.
        stockListAdapter.setGoodsType(StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
        stockListAdapter.refreshDatas(list);
        // An empty first page with an empty view set turns paging off and removes the listener, so
        // no next-page request follows. With no empty view, execution falls through to the paging
        // logic below.
        if (list == null || list.isEmpty()) {
            if (stockListAdapter.getEmptyView() != null) {
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                return;
            }
        }
        if (isLoadMoreEnabled()) {
            loadMoreWrapper.setLoadMoreEnabled(true);
            // 自动加载功能
            if (isNoMoreData) {
                // A short first page removes the listener and marks the end. For example, 7 rows
                // means no further page is requested.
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

    @Override
    public void appendLoadMoreList(List<StockListItemBean> list) {
        loadMoreWrapper.finishLoadMore();
        stockListAdapter.notifyLoadMoreSuccess(list, true);
    }

    @Override
    public void showNoMoreData() {
        // Called by the presenter right after appendLoadMoreList when the appended page was short
        // or null.
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume call refetches with the current keyword and tab.
        refreshList();
    }

    public void refreshList() {
        // The single entry point for reloading; the actual request is made in onRefresh.
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs reloads page 1 for the new goods type; a reply still pending for the old
        // tab is dropped by the presenter.
        refreshList();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
