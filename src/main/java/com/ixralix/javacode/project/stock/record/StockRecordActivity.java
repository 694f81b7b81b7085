/*
 * Shows one product's stock change history as a paged list. The product header and the first page
 * come from the same response, and later pages are appended as the user scrolls. A pull-to-refresh
 * wrapper drives page 1 and a load-more wrapper around the recycler adapter drives later pages,
 * and both report back through the view callbacks below. The lastPageShown flag and the load-more
 * listener together decide whether more pages may be requested, and every request needs the
 * intent's item.
 */
package com.ixralix.javacode.project.stock.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.bean.StockRecordItemBean;
import com.ixralix.javacode.bean.StockRecordResponseBean;

import java.util.List;

/**
 * 修改记录页面
 */

public class StockRecordActivity extends MvpBaseActivity<StockRecordPresenter> implements StockRecordContract.IView<StockRecordPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    /**
     * Taken from the intent in readIntentExtras. Its product, supplier and picture are sent with every page
     * request.
     */
    private StockListItemBean stockItem;
    /**
     * Wraps the swipe layout. It is created in initView, so it exists before bindData starts the
     * first refresh.
     */
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    /**
     * Created with no data and an empty layout. showRecords replaces its rows on every refresh,
     * and appendRecords adds to them.
     */
    private RcvSingleAdapter<StockRecordItemBean> adapter;
    /** Whether the last page is shown, so a failed refresh can put the footer back as it was. */
    private boolean lastPageShown;

    @FindView(R.id.img_product_logo)
    private ImageView productLogo;
    @FindView(R.id.tv_product_name)
    private TextView productNameView;
    @FindView(R.id.tv_product_id)
    private TextView productIdView;
    @FindView(R.id.tv_product_content)
    private TextView productContentView;
    @FindView(R.id.tv_product_desc)
    private TextView productDescView;
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;

    /**
     * Started without a result request, so the calling fragment gets no callback when this screen
     * closes.
     */
    public static void startRecord(Fragment fragment, StockListItemBean item)
    {
        final Intent intent = new Intent(fragment.getActivity(), StockRecordActivity.class);
        intent.putExtra("item", item);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_stock_record;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        stockItem = intent.getParcelableExtra("item");
    }

    @Override
    protected void initView(View view)
    {
        ViewInjector.inject(this);

        // The refresh wrapper drives the swipe layout with the given id. Its listener is attached
        // later in bindData.
        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new ListAdapter(this, null);
        // showRecords checks for this empty layout when it decides how to handle an empty page.
        adapter.setEmptyView(R.layout.adapter_order_empty);
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // The listener is attached before beginRefresh so the refresh it triggers reaches onRefresh().
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
        beginRefresh();
    }

    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View view)
    {
        switch (viewId)
        {

        }
    }

    @Override
    protected StockRecordPresenter createPresenter()
    {
        return new StockRecordPresenter(this, new StockRecordModel());
    }

    /**
     * Always true, so showRecords takes its enabling branch.
     */
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    public void showInfo(StockRecordResponseBean bean)
    {
        ImageLoader.load(bean.getPicUrl())
                .size(300, 300)
                .placeholder(R.drawable.img_loading_placeholder_s)
                .error(R.drawable.img_loading_placeholder_s)
                .show(this, productLogo);

        productIdView.setText(bean.getProductId());
        productNameView.setText(bean.getProductName());
        productContentView.setText(ResourceUtils.getString(R.string.product_factory_placeholder, bean.getSupplierName()));
        productDescView.setText(ResourceUtils.getString(R.string.factory_id_placeholder, bean.getSupplierId()));
    }

    public boolean isRefreshEnabled()
    {
        return true;
    }

    public void beginRefresh()
    {
        // Used by bindData for the first load.
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Load more is switched off while page 1 is fetched, so no page request runs against the
        // list that is about to be replaced. showRecords or onRefreshError turns it back on.
        loadMoreWrapper.setLoadMoreEnabled(false);
        // The three values go in the order productId, supplierId, picUrl, and the model reads them
        // by position.
        getPresenter().refresh(stockItem.getProductId(), stockItem.getSupplierId(), stockItem.getPicUrl());
    }

    @Override
    public void onLoadMore()
    {
        getPresenter().loadMore(stockItem.getProductId(), stockItem.getSupplierId(), stockItem.getPicUrl());
    }

    @Override
    public void showNoMoreData()
    {
        // Called after a load-more page shorter than 20 records. The flag lets onRefreshError
        // restore the footer's end state.
        lastPageShown = true;
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onRefreshError(String errorMsg, Throwable e)
    {
        // The error goes to the refresh wrapper and the message is shown to the user. Load more,
        // switched off by onRefresh(), comes back for the rows still shown.
        refreshWrapper.finishRefreshWithError(e);
        // For example, with 25 rows shown the footer is enabled again, and with no rows it stays
        // off.
        loadMoreWrapper.setLoadMoreEnabled(adapter.getDataSize() > 0);
        if (lastPageShown)
            loadMoreWrapper.markNoMoreData();
        showShortToast(errorMsg);
    }

    @Override
    public void onLoadMoreError(String errorMsg, Throwable e)
    {
        // The rows and the presenter's page index stay as they were, so the next load more asks
        // for the same page again.
        loadMoreWrapper.finishLoadMoreWithError(e);
        showShortToast(errorMsg);
    }

    @Override
    public void showRecords(List<StockRecordItemBean> items, boolean noMoreData)
    {
        // The refresh indicator is stopped before the new rows replace the old ones.
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(items);
        // Kept in step with the first page, so a refresh that shows fewer than 20 rows marks the
        // list as ended.
        lastPageShown = noMoreData;
        // An empty view is always set in initView. An empty or null first page therefore disables load
        // more, removes its listener and leaves only the empty layout.
        if (items == null || items.isEmpty())
        {
            if (adapter.getEmptyView() != null)
            {
                loadMoreWrapper.setLoadMoreEnabled(false);
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                return;
            }
        }
        if (isLoadMoreEnabled())
        {
            loadMoreWrapper.setLoadMoreEnabled(true);
            // On a short first page the listener is removed before markNoMoreData(), so no further page is
            // requested.
            if (noMoreData)
            {
                loadMoreWrapper.setOnLoadMoreRequestedListener(null);
                loadMoreWrapper.markNoMoreData();
            } else
            {
                // A full page of 20 attaches this screen as the listener again, after a short or
                // empty page had removed it.
                loadMoreWrapper.setOnLoadMoreRequestedListener(this);
            }
        } else
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        }
    }

    @Override
    public void appendRecords(List<StockRecordItemBean> items)
    {
        loadMoreWrapper.finishLoadMore();
        // Page rows are added after the current ones. The presenter decides separately, through
        // showNoMoreData, whether this was the last page.
        adapter.notifyLoadMoreSuccess(items, true);
    }
}
