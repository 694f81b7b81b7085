/*
 * Shows the manager's stock list, with one tab per goods type, a supplier-name search box and a
 * swipe-to-refresh list that pages with load-more. Tab changes, search edits and each resume all
 * call reloadData, which triggers the refresh wrapper. Its onRefresh callback asks the presenter
 * for page one, using the search text and the goods-type code at the selected tab position. The
 * presenter answers through the IView methods, which stop the spinner or footer, update the
 * adapter and decide whether more pages may be requested. onInitData uses refreshWrapper, so
 * initView must have run before it.
 */
package com.ixralix.javacode.project.stock.list.manager;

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
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.project.constants.StockGoodsType;
import com.ixralix.javacode.project.factory.FactoryInfoActivity;
import com.ixralix.javacode.project.stock.detail.StockDetailActivity;
import com.ixralix.javacode.project.stock.record.StockRecordActivity;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.List;

public class StockListForManagerFragment extends MvpBaseFragment<StockListForManagerPresenter> implements
        StockListForManagerContract.IView<StockListForManagerPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener,
        ILoadMoreWrapper.OnLoadMoreRequestedListener,
        TabLayout.OnTabSelectedListener
{
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;
    @FindView(R.id.searchEditText)
    private SearchEditText searchEditText;
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;

    /**
     * Created in initView around the swipe layout, and given its refresh listener in onInitData.
     */
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Built around stockListAdapter. Its load-more listener is attached only while further pages
     * may exist.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private RcvSingleAdapter<StockListItemBean> stockListAdapter;

    public static StockListForManagerFragment newInstance()
    {
        return new StockListForManagerFragment();
    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View view)
    {

    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_stock_list_for_manager;
    }

    @Override
    protected StockListForManagerPresenter createPresenter()
    {
        return new StockListForManagerPresenter(this, new StockListForManagerModel());
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // Tabs follow the order of StockGoodsType.codes, so the selected tab position indexes
        // that array wherever the type is needed.
        for (int i : StockGoodsType.codes)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(StockGoodsType.getTypeName(i));
            tabLayout.addTab(tab);
        }
        // onRefresh indexes StockGoodsType.codes by the selected tab position, which is -1 while
        // no tab exists, so the listener is attached only after the tabs are added.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected void initView(View view)
    {
        // Injection fills the @FindView fields, and every following line here reads them, so it
        // has to come first.
        ViewInjector.inject(this);
        tabLayout.addOnTabSelectedListener(this);

        searchEditText.setInputHint(R.string.hint_search_supplier_name);
        // Each text change reloads from page one, using the new supplier name.
        searchEditText.setInputTextChangedConsumer(text -> reloadData());

        refreshWrapper = new SwipeRefreshLayoutWrapper((SwipeRefreshLayout) findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
        stockListAdapter = new StockListForManagerAdapter(getFragmentContext());
        stockListAdapter.setEmptyView(R.layout.adapter_order_empty);

        // Child click listeners receive the row's data item. A tap on the supplier name opens the
        // info screen for that supplier id.
        stockListAdapter.setOnChildClickListener(R.id.tv_supplier_name, (position, childView, itemData, childPosition) ->
        {
            FactoryInfoActivity.start(this, itemData.getSupplierId());
        });


        stockListAdapter.setOnChildClickListener(R.id.tv_stock_inout_detail, (position, childView, itemData, childPosition) ->
        {
            StockRecordActivity.startRecord(this, itemData);
        });
        stockListAdapter.setOnChildClickListener(R.id.tv_stock_detail, (position, childView, itemData, childPosition) ->
        {
            // Passes the goods-type code of the currently selected tab, the same code that was
            // used to load the list.
            StockDetailActivity.start(this, itemData, StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
        });
        loadMoreWrapper = new RcvLoadMoreWrapper(stockListAdapter);
        recyclerView.setAdapter(stockListAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Switching goods type reloads from page one. Reselecting the same tab does nothing.
        reloadData();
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
    public void showNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void showRefreshError(String displayMessage, Throwable e)
    {
        refreshWrapper.finishRefreshWithError(e);
        showMessage(displayMessage);
    }

    @Override
    public void showLoadMoreError(String displayMessage, Throwable e)
    {
        loadMoreWrapper.finishLoadMoreWithError(e);
        showMessage(displayMessage);
    }

    @Override
    public void showRefreshResult(List<StockListItemBean> newResults, boolean isAll)
    {
        refreshWrapper.finishRefresh();
        stockListAdapter.refreshDatas(newResults);

        // && binds tighter than ||, so load-more is configured when the page has rows or when the
        // adapter has no empty view. For example, an empty result with the empty view set goes to
        // the else branch and disables load-more.
        if (newResults != null && !newResults.isEmpty() || stockListAdapter.getEmptyView() == null)
        {
            if (isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
                // isAll comes from the presenter as "fewer than 20 rows". For example, 7 rows
                // detach the listener and mark the end, while 20 rows keep listening for page two.
                if (isAll)
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                    loadMoreWrapper.markNoMoreData();
                }
                else
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(this);
                }
            }
            else
            {
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            }
        }
        else
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        }
    }

    @Override
    public void appendLoadMoreResult(List<StockListItemBean> newResults)
    {
        loadMoreWrapper.finishLoadMore();
        // Appends the new rows. When the page came back short, the presenter calls showNoMoreData
        // right after this.
        stockListAdapter.notifyLoadMoreSuccess(newResults, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every return to this fragment reloads from page one, so coming back from the detail or
        // record screens shows fresh stock figures.
        reloadData();
    }

    public void reloadData()
    {
        // Loading starts only through the refresh wrapper: autoRefresh leads to the onRefresh
        // callback registered in onInitData.
        refreshWrapper.autoRefresh();
    }

    /**
     * Both this flag and isLoadMoreEnabled return true here. onInitData and showRefreshResult
     * consult them.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    public void onRefresh()
    {
        // Load-more is switched off while page one loads, so no next-page request starts against a
        // list that is about to be replaced. showRefreshResult turns it back on.
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().loadFirstPage(searchEditText.getInputText(), StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
    }

    @Override
    public void onLoadMore()
    {
        // Sends the same two parameters as onRefresh, in the order the model reads them: supplier
        // name first, then goods-type code.
        getPresenter().loadNextPage(searchEditText.getInputText(), StockGoodsType.codes[tabLayout.getSelectedTabPosition()]);
    }
}
