/*
 * Shows the factory deliver-order list with swipe-to-refresh and paging. Its arguments filter the
 * list either by status or by supply order id. A refresh is started on every resume, after a
 * successful deliver, and when either evidence screen returns RESULT_OK. startRefresh asks the
 * refresh wrapper to refresh; the wrapper's listener is this fragment's onRefresh, which asks the
 * presenter for page 1. Presenter callbacks fill the adapter and turn load-more on or off.
 * Load-more requests the next page with the same orderId and status. Row buttons call the
 * presenter to deliver or export, or open the evidence screen.
 */
package com.ixralix.javacode.project.order.deliver.list.factory;

import android.app.Activity;
import android.content.Intent;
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
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.bean.EvidenceBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.evidence.EvidenceDetailActivity;

import java.io.File;
import java.util.List;

/**
 * Description: 通用的发货单列表界面(工厂)
 *
 */
public class DeliverOrderListForFactoryFragment extends MvpBaseFragment<DeliverOrderListForFactoryPresenter>
        implements DeliverOrderListForFactoryContract.IView<DeliverOrderListForFactoryPresenter>
        , IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    /**
     * Injected by ViewInjector.inject in initView, and null before that call.
     */
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private RcvSingleAdapter<DeliverOrderListItem> orderAdapter;

    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Built around orderAdapter in initView. onRefreshSuccess and onRefresh switch it between
     * enabled and disabled.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;

    /**
     * Holds -100 when the arguments carry no status. The value goes unchanged to the model as the
     * status filter.
     */
    private int status;
    /**
     * Null when the fragment was created by status. When non-empty, the model switches to the
     * supply-order query.
     */
    private String orderId;

    /**
     * Each factory puts only one key, so the other field falls back to its default in
     * onRestoreData.
     */
    public static DeliverOrderListForFactoryFragment newInstanceByStatus(int status)
    {
        DeliverOrderListForFactoryFragment fragment = new DeliverOrderListForFactoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DeliverOrderListForFactoryFragment newInstanceByOrderId(String orderId)
    {
        DeliverOrderListForFactoryFragment fragment = new DeliverOrderListForFactoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_product_deliver_order_list;
    }

    @Override
    protected DeliverOrderListForFactoryPresenter createPresenter()
    {
        return new DeliverOrderListForFactoryPresenter(this, new DeliverOrderListForFactoryModel());
    }

    @Override
    protected void onRestoreData(Bundle bundle, Bundle savedInstanceState)
    {
        // Both keys are read on every restore, whichever factory created the fragment.
        status = bundle.getInt("status", -100);
        orderId = bundle.getString("orderId");
    }

    @Override
    protected void initView(View parentView)
    {
        ViewInjector.inject(this);

        // Must run before onInitData, which configures this wrapper.
        refreshWrapper = new SwipeRefreshLayoutWrapper((SwipeRefreshLayout) findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false));
        orderAdapter = new DeliverOrderListForFactoryAdapter(getFragmentContext());
        orderAdapter.setEmptyView(R.layout.adapter_order_empty);
        // Each child listener gets the bound item, so the request uses that row's id and supply
        // order type.
        orderAdapter.setOnChildClickListener(R.id.tv_deliver, (position, view, item, viewType)
                -> getPresenter().deliverOrder(item.getId()));
        orderAdapter.setOnChildClickListener(R.id.tv_export_excel, (position, view, item, viewType)
                -> getPresenter().exportExcel(item.getId(), item.getSupplyOrderType()));
        // Request codes 100 (add evidence) and 101 (view evidence) are checked again in onActivityResult.
        orderAdapter.setOnChildClickListener(R.id.tv_add_evidence, (position, view, item, viewType)
                -> EvidenceDetailActivity.startAddEvidence(this, 100, item.getId(), item.getSupplyOrderType()));
        // The evidence bean is built from the row's shipping order number and picture. The last
        // flag is true only when the status is neither 2 nor 3.
        orderAdapter.setOnChildClickListener(R.id.tv_view_evidence, (position, view, item, viewType)
                -> EvidenceDetailActivity.startViewEvidence(this, 101, item.getId(), item.getSupplyOrderType()
                , new EvidenceBean(item.getShippingOrderNo(), item.getShippingOrderPic()), item.getStatus() != 2 && item.getStatus() != 3));
        // The load-more wrapper is created on orderAdapter, and orderAdapter itself is set on the
        // RecyclerView.
        loadMoreWrapper = new RcvLoadMoreWrapper(orderAdapter);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // Registers this fragment as the refresh listener, so requests from startRefresh and from
        // swipes reach onRefresh.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    public void startRefresh()
    {
        refreshWrapper.autoRefresh();
    }

    /**
     * Reloads after a deliver so the row shows its new status and buttons.
     */
    @Override
    public void onDeliverSuccess()
    {
        showMessage(R.string.send_deliver_order_success);
        startRefresh();
    }

    /**
     * Both evidence screens trigger the same reload when they return RESULT_OK. Other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            startRefresh();
        }

        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
        {
            startRefresh();
        }
    }

    /**
     * Passes the same orderId and status as onRefresh, so the next page uses the same filter.
     */
    @Override
    public void onLoadMore()
    {
        getPresenter().loadNextPage(orderId, status);
    }

    /**
     * An empty result with an empty view disables load-more entirely. Otherwise, with load-more
     * allowed, notMore decides the outcome. For example, 20 items gives notMore false, so the
     * listener is attached. 7 items gives true, so the listener is removed and the list is marked
     * finished.
     */
    @Override
    public void onRefreshSuccess(List<DeliverOrderListItem> result, boolean notMore)
    {
        refreshWrapper.finishRefresh();
        orderAdapter.refreshDatas(result);
        if ((result == null || result.isEmpty()) && orderAdapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        } else
        {
            if (isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
                if (notMore)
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
    public void onRefreshError(String msg, Throwable throwable)
    {
        // Ends the refresh animation. Load-more stays disabled, as onRefresh left it.
        refreshWrapper.finishRefreshWithError(throwable);
        showMessage(msg);
    }

    @Override
    public void onLoadMoreSuccess(List<DeliverOrderListItem> result)
    {
        // Stops the loading footer and appends the page through notifyLoadMoreSuccess.
        loadMoreWrapper.finishLoadMore();
        orderAdapter.notifyLoadMoreSuccess(result, true);
    }

    @Override
    public void onNoMoreData()
    {
        // Called by the presenter after a page shorter than 20 items, or a null one.
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onLoadMoreError(String message, Throwable tr)
    {
        loadMoreWrapper.finishLoadMoreWithError(tr);
        showMessage(message);
    }

    @Override
    public void openFile(File file)
    {
        AppBuzUtils.openFile(getFragmentContext(), file);
    }

    /**
     * Both hooks return true here. onInitData reads this one, and onRefreshSuccess reads
     * isLoadMoreEnabled.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    /**
     * Disables load-more first so no next-page request runs while page 1 is reloading.
     * onRefreshSuccess turns it back on.
     */
    @Override
    public void onRefresh()
    {
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().refreshList(orderId, status);
    }

    /**
     * No view ids are registered, so this handler never runs for any view.
     */
    @Override
    @ClickViews(values = {})
    public void onViewClick(int viewId, View view)
    {

    }

    /**
     * Reloads every time the fragment resumes, so the list reflects changes made on other screens.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        startRefresh();
    }
}
