/*
 * Shows a paged, pull-to-refresh list of deliver orders for one order id and type taken from the
 * fragment arguments. The swipe-refresh and load-more wrappers call the presenter's refreshPage
 * and loadNextPage. The presenter calls back with data or errors, which update the adapter and the
 * wrappers. The list starts a refresh every time the fragment resumes, and again after a receipt
 * is confirmed, when a bus event is also posted. Row clicks either confirm receipt through the
 * presenter or open the evidence detail screen.
 */
package com.ixralix.javacode.project.order.deliver.list.company;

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
import com.lwkandroid.lib.core.utils.common.BusUtils;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.BusEventBean;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.bean.EvidenceBean;
import com.ixralix.javacode.project.evidence.EvidenceDetailActivity;

import java.util.List;

public class DeliverOrderListForCompanyFragment extends MvpBaseFragment<DeliverOrderListForCompanyPresenter>
        implements DeliverOrderListForCompanyContract.IView<DeliverOrderListForCompanyPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    /**
     * Passed to the presenter as args[0], with orderType as args[1]. The model uses an orderType
     * of 100 or 101 to pick the endpoint.
     */
    private String orderId;
    private int orderType;

    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private RcvSingleAdapter<DeliverOrderListItem> adapter;

    /**
     * source is stored under the "orderType" key, which onRestoreData reads back.
     */
    public static DeliverOrderListForCompanyFragment newInstance(String orderId, int source)
    {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putInt("orderType", source);
        DeliverOrderListForCompanyFragment fragment = new DeliverOrderListForCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore()
    {
        // Id and type are passed in this order to match the model's args[0] and args[1].
        getPresenter().loadNextPage(orderId, orderType);
    }

    @Override
    public void showNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void showRefreshError(String msg, Throwable throwable)
    {
        refreshWrapper.finishRefreshWithError(throwable);
        showMessage(msg);
    }

    @Override
    public void showLoadMoreError(String msg, Throwable throwable)
    {
        loadMoreWrapper.finishLoadMoreWithError(throwable);
        showMessage(msg);
    }

    @Override
    public void showRefreshData(List<DeliverOrderListItem> datas, boolean noMoreData)
    {
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(datas);
        // An empty result with an empty view set turns load-more off and returns early, so only
        // the empty view is shown.
        if (datas == null || datas.isEmpty())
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
            // noMoreData decides whether this fragment is registered as the load-more listener, or
            // the listener is cleared and the list marked as having no more data.
            if (noMoreData)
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

    @Override
    public void showLoadMoreData(List<DeliverOrderListItem> datas)
    {
        loadMoreWrapper.finishLoadMore();
        adapter.notifyLoadMoreSuccess(datas, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume starts a refresh through the wrapper, so the list is reloaded on return
        // from the evidence screen.
        startRefresh();
    }

    @Override
    public void notifyOrderChanged()
    {
        startRefresh();
        // Posts event code 3 on the BUS_EVENT channel so other listeners of that channel can react
        // to the confirmed receipt.
        BusUtils.post("BUS_EVENT", new BusEventBean(3));
    }

    @Override
    public void onRefresh()
    {
        // Load-more is turned off while page 1 reloads. showRefreshData turns it back on when the
        // result arrives.
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().refreshPage(orderId, orderType);
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        orderId = arguments.getString("orderId");
        // A missing type defaults to 100, which the model sends to the customer-order endpoint.
        orderType = arguments.getInt("orderType", 100);
    }

    @Override
    protected DeliverOrderListForCompanyPresenter createPresenter()
    {
        return new DeliverOrderListForCompanyPresenter(this, new DeliverOrderListForCompanyModel());
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        // refreshWrapper must already exist here, and it is created in initView.
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected void initView(View rootView)
    {
        // Injection has to run before recyclerView is used below, because @FindView fills that
        // field.
        ViewInjector.inject(this);
        refreshWrapper = new SwipeRefreshLayoutWrapper((SwipeRefreshLayout) findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DeliverOrderListForCompanyAdapter(getFragmentContext());
        // This empty view lets showRefreshData turn off load-more when the first page is empty.
        adapter.setEmptyView(R.layout.adapter_order_empty);
        adapter.setOnChildClickListener(R.id.tv_confirm_received, (position, childView, item, action) ->
        {
            //确认收货
            getPresenter().confirmReceived(item);
        });
        adapter.setOnChildClickListener(R.id.tv_view_evidence, (position, childView, item, action) ->
        {
            //打开查看物流凭证页面
            EvidenceDetailActivity.startViewEvidence(this, 101,
                    item.getId(), item.getSupplyOrderType(),
                    new EvidenceBean(item.getShippingOrderNo(), item.getShippingOrderPic()),
                    false);
        });
        // Load-more wraps the same adapter that is set on the RecyclerView.
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }


    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View clickView)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_deliver_order_list_for_company;
    }

    public void startRefresh()
    {
        refreshWrapper.autoRefresh();
    }
}
