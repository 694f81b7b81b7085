/*
 * Shows the follower's customer orders as a pull-to-refresh list with paged loading. initView
 * builds the swipe wrapper, the adapter with its empty view, and the load-more wrapper; onInitData
 * then makes this fragment the refresh listener. Each onResume triggers an automatic refresh, and
 * its onRefresh asks the presenter for page 1 while load-more is off. Results come back through
 * the IView callbacks, which finish the wrappers, update the adapter and decide whether onLoadMore
 * may request further pages.
 */
package com.ixralix.javacode.project.order.customer.list.follower;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.ixralix.javacode.bean.CustomerOrderListItemBean;

import java.util.List;

public class CustomerOrderListForFollowerFragment extends MvpBaseFragment<CustomerOrderListForFollowerPresenter> implements CustomerOrderListForFollowerContract.IView<CustomerOrderListForFollowerPresenter>
        , IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private RcvSingleAdapter<CustomerOrderListItemBean> orderAdapter;
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Wraps orderAdapter; whether it calls onLoadMore depends on the listener set after each
     * refresh.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;

    public static CustomerOrderListForFollowerFragment newInstance()
    {
        return new CustomerOrderListForFollowerFragment();
    }

    @Override
    public void onLoadMore()
    {
        getPresenter().loadNextPage();
    }

    @Override
    public void onNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onRefreshFailed(String displayMessage, Throwable throwable)
    {
        // An error ends the spinner first and then shows the presenter's message; the adapter
        // keeps its old data.
        refreshWrapper.finishRefreshWithError(throwable);
        showMessage(displayMessage);
    }

    @Override
    public void onLoadMoreFailed(String displayMessage, Throwable throwable)
    {
        loadMoreWrapper.finishLoadMoreWithError(throwable);
        showMessage(displayMessage);
    }

    @Override
    public void onRefreshSuccess(List<CustomerOrderListItemBean> list, boolean isLastPage)
    {
        refreshWrapper.finishRefresh();
        orderAdapter.refreshDatas(list);
        // An empty first page with an empty view shows that view and turns paging off, because
        // there is nothing to append to.
        if ((list == null || list.isEmpty()) && orderAdapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        } else
        {
            if (isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
                // With a page size of 20, a first page of 7 items is the last one: the listener is
                // removed and no-more is shown. A full page of 20 keeps this fragment as the
                // listener.
                if (isLastPage)
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                    loadMoreWrapper.markNoMoreData();
                } else
                {
                    loadMoreWrapper.setOnLoadMoreRequestedListener(this);
                }
            } else
            {
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<CustomerOrderListItemBean> list)
    {
        loadMoreWrapper.finishLoadMore();
        // Appends the page to the adapter's data; the presenter calls onNoMoreData afterwards if
        // the page was short.
        orderAdapter.notifyLoadMoreSuccess(list, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, and the result replaces the list
        // through onRefreshSuccess.
        startRefresh();
    }

    /**
     * This uses refreshWrapper, which initView creates, so initView must have run first. The refresh listener
     * is this fragment, and its onRefresh() loads page 1.
     */
    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected void initView(View contentView)
    {
        ViewInjector.inject(this);

        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false));

        orderAdapter = new CustomerOrderListForFollowerAdapter(getFragmentContext());
        // onRefreshSuccess checks getEmptyView, so this empty view is what lets it handle an empty
        // first page separately.
        orderAdapter.setEmptyView(R.layout.adapter_order_empty);

        loadMoreWrapper = new RcvLoadMoreWrapper(orderAdapter);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onRestoreData(Bundle bundle, Bundle savedInstanceState)
    {
    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View view)
    {

    }

    @Override
    protected CustomerOrderListForFollowerPresenter createPresenter()
    {
        // Each fragment instance gets its own presenter and model, so it also owns its own page
        // counter.
        return new CustomerOrderListForFollowerPresenter(this, new CustomerOrderListForFollowerModel());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_customer_order_list_for_follower;
    }

    public void startRefresh()
    {
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Load-more stays off until onRefreshSuccess decides whether to enable it again.
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().loadFirstPage();
    }

    /**
     * Read once, in onInitData, to enable pull-to-refresh.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    /**
     * Read after each successful refresh; returning false would keep paging off whatever the page
     * size.
     */
    public boolean isLoadMoreEnabled()
    {
        return true;
    }
}
