/*
 * Shows the paged list of push messages with pull-to-refresh and load-more. The refresh and
 * load-more wrappers call MessageListPresenter, and its results come back through the view
 * callbacks, which update the adapter and either re-arm or stop load-more. A refresh starts on
 * every onResume. Tapping a row's view-detail link opens the order or stock detail screen that
 * matches the message type, or posts a bus event for type 6.
 */
package com.ixralix.javacode.project.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ixralix.javacode.bean.PushMessageListItemBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.project.stock.detail.StockDetailActivity;
import com.ixralix.javacode.widgets.menu.SwipeMenuRecyclerView;

import java.util.List;

/**
 * Description：消息列表
 */
public class MessageListFragment extends MvpBaseFragment<MessageListPresenter>
        implements MessageListContract.IView<MessageListPresenter>,
                   IRefreshWrapper.OnRefreshRequestedListener,
                   ILoadMoreWrapper.OnLoadMoreRequestedListener
{
    @FindView(R.id.recyclerView)
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Set in initView. It drives the pull-down indicator and holds this fragment as its refresh
     * listener.
     */
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    /**
     * Set in initView around the adapter. It controls the load-more footer and decides which
     * listener receives load-more requests.
     */
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    private RcvSingleAdapter<PushMessageListItemBean> adapter;

    public static MessageListFragment newInstance()
    {
        return new MessageListFragment();
    }

    @Override
    protected MessageListPresenter createPresenter()
    {
        return new MessageListPresenter(this, new MessageListModel());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View view)
    {
    }

    /**
     * Read in onInitData; always true here.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // The fragment registers itself as the refresh listener, so a pull-down calls onRefresh().
        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    /**
     * Read in onRefreshSuccess. If this returned false, load-more would stay off after every
     * refresh.
     */
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    protected void initView(View contentView)
    {
        ViewInjector.inject(this);

        // The swipe layout is not a @FindView field, so it is looked up by hand here before being
        // wrapped.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        refreshWrapper = new SwipeRefreshLayoutWrapper(swipeRefreshLayout);
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL,
                                                              false));
        adapter = new MessageListAdapter(getFragmentContext());

        // With this empty view set, onRefreshSuccess keeps load-more off whenever a refresh
        // returns no messages.
        adapter.setEmptyView(R.layout.adapter_message_empty);
        // The cases must match the types that MessageListAdapter shows the link for. Type 0 opens
        // a customer order and types 1 and 2 open a supply order, with mode 0 and mode 3. Type 3
        // opens a stock detail built from the message's product and supplier ids, and types 4 and
        // 5 show a not-supported notice.
        adapter.setOnChildClickListener(R.id.tv_view_detail, (viewId, childView, bean, position) -> {
            switch (bean.getType())
            {
                case 0:
                    CustomerOrderDetailActivity.start(this, bean.getCustomerOrderId(), 0);
                    break;
                case 1:
                    SupplyOrderDetailActivity.start(this, bean.getSupplyOrderId(), 0);
                    break;
                case 2:
                    SupplyOrderDetailActivity.start(this, bean.getSupplyOrderId(), 3);
                    break;
                case 3:
                    StockListItemBean item = new StockListItemBean();
                    item.setProductId(bean.getProductId());
                    item.setSupplierId(bean.getSupplierId());
                    StockDetailActivity.start(this, item, bean.getStockType());
                    break;
                case 4:
                case 5:
                    showMessage(R.string.warning_app_not_support_for_message);
                    break;
                case 6:
                    if (6 ==
                        LoginHelper.getInstance().getUserInfo().getRoleIntValue())
                    {
                        // Posts a BusEventBean with code 1 under the BUS_EVENT tag. No screen is
                        // opened here.
                        BusUtils.post("BUS_EVENT", new BusEventBean(1));
                    }
                    break;
                default:
                    break;
            }
        });

        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);

        recyclerView.setAdapter(adapter);
    }

    public void startRefresh()
    {
        // Called from onResume, so each return to the fragment reloads from page 1.
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onLoadMore()
    {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh()
    {
        // Load-more is switched off for the duration of a refresh so that no later page is
        // requested alongside page 1. onRefreshSuccess switches it back on.
        loadMoreWrapper.setLoadMoreEnabled(false);
        getPresenter().refresh();
    }

    @Override
    public void showNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onRefreshError(String message, Throwable e)
    {
        refreshWrapper.finishRefreshWithError(e);
        showMessage(message);
    }

    @Override
    public void onLoadMoreError(String message, Throwable e)
    {
        loadMoreWrapper.finishLoadMoreWithError(e);
        showMessage(message);
    }

    @Override
    public void onRefreshSuccess(List<PushMessageListItemBean> datas,
                                 boolean noMoreData)
    {
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(datas);

        // Load-more is armed only when the refresh returned rows, or when there is no empty view.
        // For example, 20 rows with noMoreData false enable load-more with this fragment as
        // listener. 7 rows give noMoreData true, which enables the footer but marks it finished
        // with no listener. 0 rows with the empty view turn load-more off.
        if ((datas != null && !datas.isEmpty()) || adapter.getEmptyView() == null)
        {
            if (isLoadMoreEnabled())
            {
                loadMoreWrapper.setLoadMoreEnabled(true);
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
    public void onLoadMoreSuccess(List<PushMessageListItemBean> datas)
    {
        loadMoreWrapper.finishLoadMore();
        // Appends the new page to the list. The presenter calls showNoMoreData afterwards if the
        // page was short.
        adapter.notifyLoadMoreSuccess(datas, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume triggers a refresh, so returning from a detail screen reloads the first
        // page.
        startRefresh();
    }
}
