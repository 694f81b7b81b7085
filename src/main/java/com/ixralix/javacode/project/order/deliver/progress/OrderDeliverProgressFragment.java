/*
 * Shows the delivery progress of one order as a ring, three count rows for total, delivered and
 * undelivered pieces and pairs, and a tabbed product list below. Each resume asks the refresh
 * wrapper to refresh, and onRefresh has the presenter load the progress. showProgress then draws
 * the counts and posts the two product lists into LiveData holders. Observers on those holders
 * rebuild the child list fragment only for the tab that is checked, while switching tabs rebuilds
 * it from the holder's current value. The go-to-deliver button reads the selection from the
 * current child list and opens the confirm screen.
 */
package com.ixralix.javacode.project.order.deliver.progress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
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
import com.ixralix.javacode.bean.DeliverProgressInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.order.deliver.confirm.DeliverConfirmActivity;
import com.ixralix.javacode.project.order.deliver.progress.list.DeliverProgressChildListFragment;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoTempData;
import com.ixralix.javacode.widgets.progress.CircleProgress;

import java.util.LinkedList;
import java.util.List;

/**
 * Description：发货进度页面
 */
public class OrderDeliverProgressFragment extends MvpBaseFragment<OrderDeliverProgressPresenter> implements OrderDeliverProgressContract.IView<OrderDeliverProgressPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener, RadioGroup.OnCheckedChangeListener
{
    @FindView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @FindView(R.id.circleProgress)
    private CircleProgress circleProgress;
    @FindView(R.id.tv_total_number)
    private TextView tvTotalNumber;
    @FindView(R.id.tv_delivered_number)
    private TextView tvDeliveredNumber;
    @FindView(R.id.tv_undeliver_number)
    private TextView tvUndeliverNumber;
    @FindView(R.id.rg_deliver_status_container)
    private RadioGroup rgDeliverStatusContainer;
    @FindView(R.id.tv_goto_deliver_product)
    private RTextView tvGotoDeliverProduct;

    /**
     * Built in initView around the injected layout; showProgress and showError end its refresh
     * state.
     */
    private SwipeRefreshLayoutWrapper refreshWrapper;
    /**
     * Read from the arguments in onRestoreData and passed unchanged to each load and to the
     * confirm screen.
     */
    private String orderId;
    private int orderType;
    /**
     * Always the child list most recently committed by onCheckedChanged; the click handler reads
     * its selection from it.
     */
    private DeliverProgressChildListFragment childListFragment;
    /**
     * Both holders start with an empty LinkedList, so a child list built before the first response
     * gets an empty list rather than nothing.
     */
    private MutableLiveData<List<SingleSpecsProductBean>> deliveredLiveData = new MutableLiveData<>(new LinkedList<>());
    private MutableLiveData<List<SingleSpecsProductBean>> undeliveredLiveData = new MutableLiveData<>(new LinkedList<>());

    /**
     * The "orderId" and "orderType" keys must match the ones read back in onRestoreData.
     */
    public static OrderDeliverProgressFragment newInstance(String orderId, int orderType)
    {
        OrderDeliverProgressFragment fragment = new OrderDeliverProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_order_deliver_progress;
    }

    @Override
    protected OrderDeliverProgressPresenter createPresenter()
    {
        return new OrderDeliverProgressPresenter(this, new OrderDeliverProgressModel());
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        orderId = arguments.getString("orderId");
        // A missing type falls back to 100, which the model maps to the customer order endpoint.
        orderType = arguments.getInt("orderType", 100);
    }

    @Override
    protected void initView(View rootView)
    {
        // Injection has to run first, because the fields used below are filled from their
        // @FindView ids.
        ViewInjector.inject(this);
        //init refresh wrapper
        refreshWrapper = new SwipeRefreshLayoutWrapper(swipeRefreshLayout);
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        // Pull-to-refresh gestures reach onRefresh on this fragment through this listener.
        refreshWrapper.setOnRefreshRequestedListener(this);

        rgDeliverStatusContainer.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle fragmentSavedState)
    {
        //默认显示已发货数据
        onCheckedChanged(rgDeliverStatusContainer, R.id.rb_delivered);
        //观察数据变化
        deliveredLiveData.postValue(new LinkedList<>());
        // Both holders are reset to empty lists after the initial delivered tab has been built;
        // postValue hands these values to the observers below on the main thread.
        undeliveredLiveData.postValue(new LinkedList<>());
        // Each observer rebuilds the child list only when its own tab is checked. New data for the
        // other tab waits in its holder and is read by onCheckedChanged when the user switches
        // tabs.
        deliveredLiveData.observe(this, productBeans ->
        {
            if (rgDeliverStatusContainer.getCheckedRadioButtonId() == R.id.rb_delivered)
            {
                onCheckedChanged(rgDeliverStatusContainer, R.id.rb_delivered);
            }
        });
        undeliveredLiveData.observe(this, productBeans ->
        {
            if (rgDeliverStatusContainer.getCheckedRadioButtonId() == R.id.rb_undeliver)
            {
                onCheckedChanged(rgDeliverStatusContainer, R.id.rb_undeliver);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @ClickViews(values = {R.id.tv_goto_deliver_product})
    @Override
    public void onViewClick(int viewId, View controlView)
    {
        if (viewId == R.id.tv_goto_deliver_product)
        {
            // The order base info comes from a shared singleton holder, and when it holds nothing,
            // delivery is refused with a sync warning.
            SupplyOrderBaseInfoBean baseInfoBean = SupplyOrderBaseInfoTempData.getInstance().getBean();
            if (baseInfoBean == null)
            {
                showMessage(R.string.warning_cannot_sync_order_info);
                return;
            }
            // Status 3 blocks delivery with its own warning before any selection is looked at.
            if (baseInfoBean.getStatus() == 3)
            {
                showMessage(R.string.warning_cannot_deliver_after_cancel);
                return;
            }

            // With no child list nothing happens. Otherwise a null or empty selection shows a
            // prompt instead of leaving the screen.
            if (childListFragment != null)
            {
                List<SingleSpecsProductBean> selectedList = childListFragment.getSelectedList();
                if (selectedList == null || selectedList.size() == 0)
                {
                    showMessage(R.string.please_select_product_to_deliver);
                } else
                {
                    // Request code 100 goes to the confirm screen, and onResume calls autoRefresh
                    // again when this fragment returns to the foreground.
                    DeliverConfirmActivity.start(this, 100, orderId, selectedList);
                }
            }
        }
    }

    @Override
    public void showProgress(DeliverProgressInfoBean bean)
    {
        refreshWrapper.finishRefresh();
        // A zero total is drawn as 0 of 100, an empty ring, instead of having a zero maximum.
        // Otherwise, for example, 40 total and 10 issued shows 10 of 40, a quarter of the ring.
        if (bean.getTotalPiece() == 0)
        {
            circleProgress.setMaxValue(100);
            circleProgress.setValue(0);
        } else
        {
            circleProgress.setMaxValue(bean.getTotalPiece());
            circleProgress.setValue(bean.getTotalIssuedPiece());
        }
        // One format fills all three rows with a piece count followed by a pair count.
        tvTotalNumber.setText(ResourceUtils.getString(R.string.product_number_placeholder06, bean.getTotalPiece(), bean.getTotalPair()));
        tvDeliveredNumber.setText(ResourceUtils.getString(R.string.product_number_placeholder06, bean.getTotalIssuedPiece(), bean.getTotalIssuedPair()));
        tvUndeliverNumber.setText(ResourceUtils.getString(R.string.product_number_placeholder06, bean.getTotalPieceYet(), bean.getTotalPairYet()));
        // The new lists go into the holders watched in onInitData, and the watcher for the checked tab
        // rebuilds its child list.
        deliveredLiveData.postValue(bean.getDeliveredInfo());
        undeliveredLiveData.postValue(bean.getUndeliveredInfo());
    }

    @Override
    public void showError(ApiException e)
    {
        // Ends the refresh in its error state and then shows the exception's display message.
        refreshWrapper.finishRefreshWithError(e);
        showMessage(e.getDisplayMessage());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume, the first included, asks the wrapper to start a refresh.
        refreshWrapper.autoRefresh();
    }

    /**
     * The only place this screen asks for data: it hands the stored order id and type to the
     * presenter, whose result comes back through showProgress or showError.
     */
    @Override
    public void onRefresh()
    {
        //下拉刷新，重新请求
        getPresenter().loadDeliverProgress(orderId, orderType);
    }

    /**
     * Called by the radio group, by onInitData and by the LiveData observers. Each call builds a
     * new child list from the chosen holder's current value and swaps it in, hiding the button
     * until the new child reports its switch.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        //切换时隐藏去发货按钮
        tvGotoDeliverProduct.setVisibility(View.GONE);

        FragmentTransaction transaction;
        // The delivered list gets no selection callback, so the button stays hidden on that tab.
        if (checkedId == R.id.rb_delivered)
        {
            childListFragment = DeliverProgressChildListFragment.newDeliveredInstance(deliveredLiveData.getValue());
        } else
        {
            // Only users whose role value is 5 get the operation controls in the undelivered list;
            // other users see it read-only.
            childListFragment = DeliverProgressChildListFragment.newUndeliveredInstance(LoginHelper.getInstance().getUserInfo().getRoleIntValue() == 5, undeliveredLiveData.getValue());
            // The callback receives the child's deliver switch state, not a count, so the button
            // shows while that switch is on.
            childListFragment.setSelectionCallback(selectionCount -> tvGotoDeliverProduct.setVisibility(selectionCount ? View.VISIBLE : View.GONE));
        }
        // replace drops the previous child from the container, leaving childListFragment as the
        // one attached there.
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_list_container, childListFragment);
        transaction.commit();
    }
}
