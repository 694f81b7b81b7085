/*
 * Paged list of parts receive orders for one status taken from the fragment arguments.
 * onRestoreData reads the status, initView builds the refresh wrapper, the row adapter and the
 * load-more wrapper, and onInitData then hooks the refresh listener, so initView must have run
 * first. Every onResume triggers an automatic refresh; onRefresh asks the presenter for the first
 * page, and onRefreshSuccess decides whether load-more stays available. Row buttons open the
 * evidence screen, confirm receipt or download an export, and a successful receipt refreshes the
 * list again.
 */
package com.ixralix.javacode.project.rede.parts;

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

public class PartsReceiveOrderListFragment extends MvpBaseFragment<PartsReceiveOrderListPresenter> implements PartsReceiveOrderListContract.IView<PartsReceiveOrderListPresenter>, IRefreshWrapper.OnRefreshRequestedListener, ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private RcvSingleAdapter<DeliverOrderListItem> adapter;
    /**
     * Only the -2 versus anything-else split matters here: it picks business type 1 or 2 for every
     * page request.
     */
    private int status;

    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;


    public static PartsReceiveOrderListFragment newInstance(int status)
    {
        PartsReceiveOrderListFragment fragment = new PartsReceiveOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        // A missing key falls back to -2, which selects business type 1.
        status = arguments.getInt("status", -2);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // Uses the wrapper created in initView, so this relies on initView having run before it.
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        // 初始化RefreshLayout
        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PartsReceiveOrderListAdapter(getFragmentContext());
        adapter.setEmptyView(R.layout.adapter_order_empty);
        // Request code 100 is passed, but onActivityResult only calls super, so nothing here
        // reacts to the result; the list is still reloaded by onResume when this fragment comes
        // back.
        adapter.setOnChildClickListener(R.id.tv_view_evidence, (rootView1, position, data, pos) -> EvidenceDetailActivity.startViewEvidence(PartsReceiveOrderListFragment.this, 100, data.getId(), data.getSupplyOrderType(), new EvidenceBean(data.getShippingOrderNo(), data.getShippingOrderPic()), false));
        // Receipt confirmation and export both go through the presenter with the row's order id.
        adapter.setOnChildClickListener(R.id.tv_put_in_stock, (rootView1, position, data, pos) -> getPresenter().confirmReceive(data.getId()));
        adapter.setOnChildClickListener(R.id.tv_export_excel, (rootView1, position, data, pos) -> getPresenter().downloadFile(data.getId()));
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from another screen.
        refreshList();
    }

    @Override
    @ClickViews(values = {})
    public void onViewClick(int viewId, View v)
    {
    }

    @Override
    protected PartsReceiveOrderListPresenter createPresenter()
    {
        return new PartsReceiveOrderListPresenter(this, new PartsReceiveOrderListModel());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_parts_receive_order_list;
    }

    /**
     * 是否启用刷新
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    /**
     * 是否启用加载更多
     */
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    /**
     * 刷新列表
     */
    public void refreshList()
    {
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Load-more is switched off while the first page loads so no page request runs alongside
        // it; it stays off after a refresh error until a later refresh succeeds.
        loadMoreWrapper.setLoadMoreEnabled(false);
        // For example, status -2 gives business type 1, and -1 or any other value gives 2.
        int buzType = status == -2 ? 1 : 2;
        getPresenter().refreshList(buzType);
    }

    @Override
    public void onLoadMore()
    {
        getPresenter().loadMore(status == -2 ? 1 : 2);
    }

    @Override
    public void onLoadMoreComplete()
    {
        // Marks the end of the list so the footer stops requesting pages.
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onRefreshError(String tipMsg, Throwable t)
    {
        refreshWrapper.finishRefreshWithError(t);
        showMessage(tipMsg);
    }

    @Override
    public void onLoadMoreError(String tipMsg, Throwable t)
    {
        loadMoreWrapper.finishLoadMoreWithError(t);
        showMessage(tipMsg);
    }

    @Override
    public void onRefreshSuccess(List<DeliverOrderListItem> datas, boolean isNoMoreData)
    {
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(datas);
        // 处理是否有数据的情况
        if ((datas == null || datas.isEmpty()) && adapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
        }
        else
        {
            if (isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
                if (isNoMoreData)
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
    }

    @Override
    public void onLoadMoreSuccess(List<DeliverOrderListItem> datas)
    {
        loadMoreWrapper.finishLoadMore();
        adapter.notifyLoadMoreSuccess(datas, true);
    }

    @Override
    public void onReceiveSuccess()
    {
        showMessage(R.string.receive_parts_success);
        // Refreshing reloads the order's new status, which decides whether the stock-in button is
        // still shown.
        refreshList();
    }

    @Override
    public void openFile(File file)
    {
        AppBuzUtils.openFile(getFragmentContext(), file);
    }
}
