/*
 * Shows one supply order's base information and reloads it on a swipe and each time the fragment
 * resumes. onRefresh asks the presenter to load the order, and showBaseInfo fills the header
 * fields, the date colour, the status, the receiver line and a ListColumn of products whose
 * columns depend on the logged-in role. Roles 5 and 6 also get an export button and, while the
 * status is 0, a confirm-received button. Both clicks go to the presenter, whose results come back
 * through onOrderReceived, showExportedFile and showError. The order id comes from the fragment
 * arguments that newInstance sets.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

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
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.constants.SupplyOrderStatus;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.io.File;

public class SupplyOrderBaseInfoFragment extends MvpBaseFragment<SupplyOrderBaseInfoPresenter> implements
        SupplyOrderBaseInfoContract.IView<SupplyOrderBaseInfoPresenter>, IRefreshWrapper.OnRefreshRequestedListener
{
    private String orderId;
    @FindView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @FindView(R.id.tv_order_id)
    private RTextView tvOrderId;
    @FindView(R.id.tv_create_time)
    private RTextView tvCreateTime;
    @FindView(R.id.tv_relate_customer_order_id)
    private RTextView tvRelateCustomerOrderId;
    @FindView(R.id.tv_factory_id)
    private RTextView tvFactoryId;
    @FindView(R.id.tv_factory_name)
    private RTextView tvFactoryName;
    @FindView(R.id.tv_estimate_date)
    private RTextView tvEstimateDate;
    @FindView(R.id.tv_order_status)
    private RTextView tvOrderStatus;
    @FindView(R.id.tv_receiver_info)
    private RTextView tvReceiverInfo;
    @FindView(R.id.listColumn)
    private ListColumn listColumn;
    @FindView(R.id.tv_bottom_desc)
    private TextView tvBottomDesc;
    @FindView(R.id.tv_confirm_received_order)
    private RTextView tvConfirmReceivedOrder;
    @FindView(R.id.tv_export_excel)
    private RTextView tvExportExcel;
    @FindView(R.id.ll_factory_id_container)
    private View llFactoryIdContainer;
    @FindView(R.id.ll_factory_name_container)
    private View llFactoryNameContainer;

    /**
     * Created in initView and used by onResume, so initView must run before the first resume.
     */
    private SwipeRefreshLayoutWrapper swipeRefreshWrapper;

    public SupplyOrderBaseInfoFragment()
    {
    }

    /**
     * The id is stored in a Bundle under "orderId", the key onRestoreData reads back.
     */
    public static SupplyOrderBaseInfoFragment newInstance(String orderId)
    {
        SupplyOrderBaseInfoFragment fragment = new SupplyOrderBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_supply_order_base_info;
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        // This assumes the arguments are non-null, which holds for instances built through
        // newInstance.
        orderId = arguments.getString("orderId");
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        swipeRefreshWrapper = new SwipeRefreshLayoutWrapper(swipeRefreshLayout);
        swipeRefreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        swipeRefreshWrapper.setOnRefreshRequestedListener(this);

        // Role 6 hides both factory fields, and every other role keeps them.
        int roleType = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        if (6 == roleType)
        {
            llFactoryIdContainer.setVisibility(View.GONE);
            llFactoryNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh()
    {
        getPresenter().loadDetail(orderId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshing on every resume reloads the order whenever this fragment comes back to the
        // foreground.
        swipeRefreshWrapper.autoRefresh();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clears the bean held by SupplyOrderBaseInfoTempData when the fragment detaches from its
        // activity.
        SupplyOrderBaseInfoTempData.getInstance().setBean(null);
    }

    @Override
    public void showBaseInfo(SupplyOrderBaseInfoBean data)
    {
        // Stops the refresh indicator before filling the views.
        swipeRefreshWrapper.finishRefresh();
        //基本信息
        tvOrderId.setText(data.getId());
        tvCreateTime.setText(data.getCreateTime());
        // When isNotEmpty fails for the customer order id, the placeholder string is shown
        // instead.
        tvRelateCustomerOrderId.setText(StringUtils.isNotEmpty(data.getCustomerOrderId()) ? data.getCustomerOrderId() : ResourceUtils.getString(R.string.none_order_id_placeholder));
        tvFactoryId.setText(data.getSupplierId());
        tvFactoryName.setText(data.getSupplierName());

        //预计交付日期
        tvEstimateDate.setText(data.getShippingTime());
        // Overdue orders show the estimated date in red, and others in normal black text.
        tvEstimateDate.getHelper().setTextColorNormal(ResourceUtils.getColor(data.isOverdue() ? R.color.red_normal : R.color.text_black_normal));

        //订单状态
        tvOrderStatus.setText(SupplyOrderStatus.getStatusName(data.getStatus()));

        //收货方
        tvReceiverInfo.setText(ResourceUtils.getString(R.string.order_receiver_content_placeholder
                , data.getReceiverName(), data.getReceiverPhone(), data.getReceiverAddress()));

        //产品列表
        int role = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
        // Roles 5 and 6 see piece and pair totals and no prices, and only role 6 sees part rows.
        // Other roles see prices unless the role is 4, which also hides the total line.
        if (6 == role || 5 == role)
        {
            // The bottom line shows total pieces and total pairs, formatted by the string
            // resource.
            tvBottomDesc.setText(ResourceUtils.getString(R.string.product_number_placeholder07, data
                    .getTotalPiece(), data
                    .getTotalPair()));
            // The arguments are the product list, showPrice false, and showParts true only for
            // role 6.
            listColumn.setAdapter(new SupplyOrderBaseInfoListAdapter(data.getProductInfoList(), false,
                    6 == role));
            // Receipt can be confirmed only while the status is 0.
            tvConfirmReceivedOrder.setVisibility(data.getStatus() == 0 ? View.VISIBLE : View.GONE);
            tvExportExcel.setVisibility(View.VISIBLE);
        } else
        {
            tvBottomDesc.setVisibility(4 == role ? View.GONE : View.VISIBLE);
            // For role 4 the text is cleared as well as hidden; otherwise it shows the total cost
            // formatted by AppBuzUtils.formatPrice.
            tvBottomDesc.setText(4 == role ? null : ResourceUtils.getString(R.string.total_price_placeholder,
                    AppBuzUtils.formatPrice(data.getTotalCost())));
            // Per-product prices follow the same role 4 rule as the total, and part rows stay
            // hidden.
            listColumn.setAdapter(new SupplyOrderBaseInfoListAdapter(data
                    .getProductInfoList(), 4 != role, false));
            // Both action buttons stay hidden for these roles.
            tvConfirmReceivedOrder.setVisibility(View.GONE);
            tvExportExcel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExportedFile(File file)
    {
        AppBuzUtils.openFile(getFragmentContext(), file);
    }

    @Override
    public void showError(ApiException error)
    {
        swipeRefreshWrapper.finishRefreshWithError(error);
        showMessage(error.getDisplayMessage());
    }

    @Override
    @ClickViews(values = {R.id.tv_confirm_received_order, R.id.tv_export_excel})
    public void onViewClick(int viewId, View v)
    {
        switch (viewId)
        {
            case R.id.tv_confirm_received_order:
                getPresenter().confirmOrder(orderId);
                break;
            case R.id.tv_export_excel:
                getPresenter().downloadExport(orderId);
                break;
        }
    }

    @Override
    public void onOrderReceived()
    {
        showMessage(R.string.receive_order_success);
        // The button is hidden at once, then autoRefresh reloads the order so the status and
        // button visibility come from the fresh data.
        tvConfirmReceivedOrder.setVisibility(View.GONE);
        swipeRefreshWrapper.autoRefresh();
    }

    @Override
    protected SupplyOrderBaseInfoPresenter createPresenter()
    {
        return new SupplyOrderBaseInfoPresenter(this, new SupplyOrderBaseInfoModel());
    }
}
