/*
 * Shows a searchable, pageable list of customers and returns the tapped one to the screen that
 * opened it. Typing in the search box and pulling down both start a refresh through the refresh
 * wrapper. That refresh reaches onRefresh, which turns load-more off and asks the presenter for
 * page one of the current search text. onLoadMore asks for the next page with the same text. The
 * presenter answers through the show* callbacks, which end the refresh or load-more spinner, fill
 * the adapter and decide whether more pages may be requested. refreshWrapper, loadMoreWrapper and
 * adapter are set in initView and used by every later callback.
 */
package com.ixralix.javacode.project.user.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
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
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.List;

public class CustomerInfoListActivity extends MvpBaseActivity<CustomerInfoListPresenter>
        implements CustomerInfoListContract.IView<CustomerInfoListPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener,
        ILoadMoreWrapper.OnLoadMoreRequestedListener,
        RcvItemViewClickListener<CustomerInfoBean>
{
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @FindView(R.id.searchEditText)
    private SearchEditText searchEditText;

    /**
     * Drives the SwipeRefreshLayout; its refresh requests reach onRefresh once bindData registers
     * this activity as its listener.
     */
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Load-more footer state for the adapter; whether it is enabled and who listens to it is set
     * again on every refresh result.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private RcvSingleAdapter<CustomerInfoBean> adapter;

    /**
     * Opens the picker for a result; the caller receives the chosen CustomerInfoBean under the
     * "result" extra in onActivityResult for the same requestCode.
     */
    public static void start(Activity act, int requestCode)
    {
        Intent intent = new Intent(act, CustomerInfoListActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_customer_info_list;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {

    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Enables pull-to-refresh, sends refresh requests to onRefresh and then starts the first
        // load.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
        // refreshWrapper is only assigned in initView, so this call depends on initView having run first.
        refreshList();
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        searchEditText.setInputHint(R.string.hint_search_customer_name);
        // Each change of the search text restarts loading from page one, so the list follows the
        // latest text; the presenter drops replies to older searches.
        searchEditText.setInputTextChangedConsumer(input -> refreshList());

        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows show one text line each. The empty view is used when a refresh brings no rows, and
        // row taps go to onItemViewClicked.
        adapter = new CustomerInfoListAdapter(this);
        adapter.setEmptyView(R.layout.adapter_order_empty);
        adapter.setOnItemClickListener(this);
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @ClickViews(values = {  })
    public void onViewClicked(int viewId, View view)
    {

    }
    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    /**
     * Shared by bindData and the search box; it asks the wrapper to start a refresh rather than
     * calling the presenter directly.
     */
    public void refreshList()
    {
        refreshWrapper.autoRefresh();
    }

    @Override
    protected CustomerInfoListPresenter createPresenter()
    {
        return new CustomerInfoListPresenter(this, new CustomerInfoListModel());
    }

    /**
     * implement RcvItemViewClickListener
     */
    @Override
    public void onItemViewClicked(RcvHolder holder, CustomerInfoBean data, int position)
    {
        // Hands the tapped bean back as the "result" extra with RESULT_OK, then closes the screen;
        // putExtra needs the bean to be Parcelable or Serializable.
        Intent intent = new Intent();
        intent.putExtra("result", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * implement OnLoadMoreRequestedListener
     */
    @Override
    public void onLoadMore()
    {
        // Passes the current search text so the next page continues the same search; the presenter
        // ignores the reply if a newer first-page request has started since.
        getPresenter().loadNextPage(searchEditText.getInputText());
    }

    /**
     * implement OnRefreshRequestedListener
     */
    @Override
    public void onRefresh()
    {
        // This mirrors the empty-result branch below. Only a non-empty refresh result calls
        // setLoadMoreEnabled(true) again.
        loadMoreWrapper.setLoadMoreEnabled(false);
        // The search text is read at the moment of the refresh; a later text change starts another
        // refresh whose reply wins.
        getPresenter().loadFirstPage(searchEditText.getInputText());
    }

    @Override
    public void showNoMoreData()
    {
        // Called by the presenter after a short or null next page, so the footer stops asking for
        // more.
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void showRefreshError(String errMsg, Throwable throwable)
    {
        // Ends the spinner and shows the message; the rows and the load-more state are left as
        // they were.
        refreshWrapper.finishRefreshWithError(throwable);
        showShortToast(errMsg);
    }

    @Override
    public void showLoadMoreError(String errMsg, Throwable throwable)
    {
        loadMoreWrapper.finishLoadMoreWithError(throwable);
        showShortToast(errMsg);
    }

    @Override
    public void showRefreshResult(List<CustomerInfoBean> datas, boolean noMoreData)
    {
        // Replaces all rows with page one before choosing the load-more state.
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(datas);

        //判断是否为空
        boolean isEmpty = datas == null || datas.isEmpty();
        // Example with page size 20: 0 rows with an empty view keeps load-more off; 12 rows gives
        // noMoreData true, so the footer is marked done; 20 rows gives false, so onLoadMore is
        // registered.
        if(isEmpty && adapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        }
        else
        {
            //设置加载更多
            if(isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
                // noMoreData is true when page one held fewer rows than the page size, so no
                // listener is set and the footer shows the end.
                if (noMoreData)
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
                // Taken only when isLoadMoreEnabled returns false.
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            }
        }
    }

    @Override
    public void showLoadMoreResult(List<CustomerInfoBean> datas)
    {
        loadMoreWrapper.finishLoadMore();
        // Appends the page to the rows already shown; whether more can follow is decided by the
        // presenter through showNoMoreData.
        adapter.notifyLoadMoreSuccess(datas, true);
    }
}
