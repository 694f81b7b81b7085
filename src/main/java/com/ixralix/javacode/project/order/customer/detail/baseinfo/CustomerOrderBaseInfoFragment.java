/*
 * Shows one order's base info: header fields, overdue colouring, receiver details, the total price
 * and the product list. Loading runs through the refresh wrapper. initView registers this fragment
 * as the wrapper's listener, onResume calls autoRefresh, and onRefresh asks the presenter for the
 * order named in the arguments. The presenter answers with showOrderInfo or showError, and each
 * first ends the refresh state. initView must run before onResume and before any response, since
 * both use refreshWrapper.
 */
package com.ixralix.javacode.project.order.customer.detail.baseinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.common.mvp.list.IRefreshWrapper;
import com.lwkandroid.lib.common.mvp.list.SwipeRefreshLayoutWrapper;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerOrderBaseInfoBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.constants.CustomerOrderStatus;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

public class CustomerOrderBaseInfoFragment extends MvpBaseFragment<CustomerOrderBaseInfoPresenter>
        implements CustomerOrderBaseInfoContract.IView<CustomerOrderBaseInfoPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener
{
    @FindView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @FindView(R.id.tv_order_id)
    private RTextView orderIdText;
    @FindView(R.id.tv_create_time)
    private RTextView createTimeText;
    @FindView(R.id.tv_follower_name)
    private RTextView followerNameText;
    @FindView(R.id.tv_customer_id)
    private RTextView customerIdText;
    @FindView(R.id.tv_factory_name)
    private RTextView factoryNameText;
    @FindView(R.id.tv_estimate_date)
    private RTextView estimateDateText;
    @FindView(R.id.tv_order_status)
    private RTextView orderStatusText;
    @FindView(R.id.tv_receiver_info)
    private RTextView receiverInfoText;
    @FindView(R.id.listColumn)
    private ListColumn listColumn;
    @FindView(R.id.tv_total_price)
    private TextView totalPriceText;

    /**
     * Created in initView. Both response methods and onResume use it.
     */
    private SwipeRefreshLayoutWrapper refreshWrapper;

    /**
     * Read once from the arguments in onRestoreData. Every refresh uses this same id.
     */
    private String orderId;

    /**
     * The argument key "orderId" must match the one read in onRestoreData.
     */
    public static CustomerOrderBaseInfoFragment newInstance(String orderId)
    {
        // The order id goes in the arguments, not a field, so it survives fragment re-creation.
        CustomerOrderBaseInfoFragment fragment = new CustomerOrderBaseInfoFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_customer_order_base_info;
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        // Assumes the fragment was made by newInstance. With null arguments this line throws
        // NullPointerException.
        orderId = arguments.getString("orderId");
    }

    /**
     * Nothing is loaded here; requests start only from onRefresh().
     */
    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    protected void initView(View rootView)
    {
        // Injection must come first, because the wrapper below wraps the injected
        // swipeRefreshLayout.
        ViewInjector.inject(this);
        refreshWrapper = new SwipeRefreshLayoutWrapper(swipeRefreshLayout);
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        // Registers this fragment, so pull-to-refresh and autoRefresh can reach onRefresh.
        refreshWrapper.setOnRefreshRequestedListener(this);
    }

    @Override
    protected CustomerOrderBaseInfoPresenter createPresenter()
    {
        return new CustomerOrderBaseInfoPresenter(this, new CustomerOrderBaseInfoModel());
    }

    @Override
    public void onRefresh()
    {
        // orderId comes from the arguments. Each refresh starts a new request.
        getPresenter().loadOrderDetail(orderId);
    }

    @Override
    public void showOrderInfo(CustomerOrderBaseInfoBean bean)
    {
        // Ends the refresh indicator before the fields are filled.
        refreshWrapper.finishRefresh();
        orderIdText.setText(bean.getId());
        createTimeText.setText(bean.getCreateTime());
        followerNameText.setText(bean.getMerchandiserName());
        customerIdText.setText(bean.getCustomerId());
        factoryNameText.setText(bean.getCustomerName());
        estimateDateText.setText(bean.getShippingTime());
        // Overdue orders get a red estimated date. All others get the normal black.
        int timeOutColor = bean.isOverdue() ? R.color.red_normal : R.color.text_black_normal;
        // The colour is set as the RTextView helper's normal-state text colour, not through
        // setTextColor.
        estimateDateText.getHelper().setTextColorNormal(ResourceUtils.getColor(timeOutColor));
        // The numeric status is mapped to its display name by CustomerOrderStatus.
        orderStatusText.setText(CustomerOrderStatus.getStatusName(bean.getStatus()));
        receiverInfoText.setText(ResourceUtils.getString(R.string.order_receiver_content_placeholder, bean.getCustomerReceiver(),
                bean.getCustomerPhone(), bean.getCustomerAddress()));
        totalPriceText.setText(ResourceUtils.getString(R.string.price_total_placeholder, AppBuzUtils.formatPrice(bean.getOrderSumPrice())));

        // A new adapter each time replaces the rows from any earlier load.
        CustomerBaseInfoListAdapter adapter = new CustomerBaseInfoListAdapter(bean.getProductInfoList());
        listColumn.setAdapter(adapter);
    }

    @Override
    public void showError(ApiException e)
    {
        // Marks the refresh as failed, then shows the exception's display message.
        refreshWrapper.finishRefreshWithError(e);
        showMessage(e.getDisplayMessage());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume reloads, so the info is fetched again on each return to this page.
        refreshWrapper.autoRefresh();
    }

    //********************* 点击监听 *****************************************//

    @Override
    @ClickViews(values = {

    })
    public void onViewClick(int id, View view)
    {

    }
}
