/*
 * Collects everything needed for a consumer order and submits it. The follower and customer come
 * back from their list screens through onActivityResult, the date comes from a picker, and
 * products come from PickProductListActivity; the presenter merges each product pick into the cart
 * adapter. Three LiveData hold the chosen date, follower and customer. Observers registered in
 * bindData copy their values into the text views, and the same values serve as the "already
 * chosen" checks at upload. refreshTotals recomputes counts and totalPrice after every cart
 * change. The upload click validates the form, then hands everything to the presenter's
 * submitOrder, and onOrderCreated closes the screen.
 */
package com.ixralix.javacode.project.order.customer.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.common.widgets.view.REditText;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.bean.FollowerInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.common.ProductListItemCartAdapter;
import com.ixralix.javacode.project.product.PickDataTempStorage;
import com.ixralix.javacode.project.product.PickProductListActivity;
import com.ixralix.javacode.project.user.customer.CustomerInfoListActivity;
import com.ixralix.javacode.project.user.follower.FollowerInfoListActivity;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.Calendar;
import java.util.List;

/**
 * 创建消费者订单页面
 */
public class CreateCustomerOrderActivity extends MvpBaseActivity<CreateCustomerOrderPresenter>
        implements CreateCustomerOrderContract.IView<CreateCustomerOrderPresenter>
{
    @FindView(R.id.actionBar)
    private ComActionBar actionBar;
    @FindView(R.id.tv_select_follower)
    private TextView followerText;
    @FindView(R.id.tv_select_date)
    private TextView dateText;
    @FindView(R.id.tv_select_customer)
    private TextView customerText;
    @FindView(R.id.tv_receiver_name)
    private REditText receiverNameInput;
    @FindView(R.id.tv_contact_way)
    private REditText contactWayInput;
    @FindView(R.id.tv_address)
    private REditText addressInput;
    @FindView(R.id.scrollView)
    private ScrollView scrollView;
    @FindView(R.id.listColumn)
    private ListColumn productList;
    @FindView(R.id.tv_total_product_number)
    private TextView totalNumberText;
    @FindView(R.id.tv_total_product_price)
    private TextView totalPriceText;
    @FindView(R.id.ll_product_list_container)
    private View productListContainer;
    @FindView(R.id.tv_upload)
    private RTextView uploadButton;

    /**
     * Holds the formatted date string and stays null until the picker is confirmed; the upload
     * check rejects a null value. The follower and customer holders below follow the same rule.
     */
    private MutableLiveData<String> dateLiveData = new MutableLiveData<>();
    private MutableLiveData<FollowerInfoBean> followerLiveData = new MutableLiveData<>();
    private MutableLiveData<CustomerInfoBean> customerLiveData = new MutableLiveData<>();

    /**
     * Read from the "type" extra, with 0 as the default. The value 0 selects the online-order
     * title and any other value the offline one. It is also passed on to the product picker and to
     * submitOrder.
     */
    private int orderType;
    private ProductListItemCartAdapter cartAdapter;
    /**
     * Written only by refreshTotals and sent as the order sum on upload, so it always matches the
     * last totals shown.
     */
    private float totalPrice;

    /**
     * Runs right after the adapter changes, before the new row has been laid out. The listener
     * removes itself on its first call so it fires only once rather than on every later layout.
     * The posted fullScroll then runs after that layout pass, once the content height includes the
     * new row.
     */
    private void scrollToBottom()
    {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.post(() ->
                {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                });
            }
        });
    }

    /**
     * Hides the product block when the cart is empty and enables upload only if it holds at least
     * one item. totalPrice is reset first so repeated calls do not add up. Example: items of 3
     * cases/36 pairs/360 and 2 cases/24 pairs/240 show number "5", pairs "60", and price
     * formatPrice("600.0").
     */
    private void refreshTotals()
    {
        List<SingleSpecsProductBean> productList = cartAdapter.getData();
        productListContainer.setVisibility(productList.size() == 0 ? View.GONE : View.VISIBLE);
        uploadButton.setEnabled(productList.size() > 0);
        totalPrice = 0f;
        int totalNumber = 0;
        int totalPairs = 0;
        for (SingleSpecsProductBean bean : productList)
        {
            totalNumber += bean.getSelected_case_number();
            totalPairs += bean.getSelectedTotalPairValue();
            totalPrice += bean.getSelectedTotalPriceValue();
        }
        totalNumberText.setText(ResourceUtils.getString(R.string.product_number_placeholder05, String.valueOf(totalNumber), String.valueOf(totalPairs)));
        totalPriceText.setText(ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(String.valueOf(totalPrice))));
    }

    /**
     * The "type" key must match the one read in readIntentExtras.
     */
    public static void start(Activity activity, int type)
    {
        Intent intent = new Intent(activity, CreateCustomerOrderActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_create_customer_order;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        orderType = intent.getIntExtra("type", 0);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // These observers are tied to this activity's lifecycle. Each customer choice also refills
        // the receiver, phone and address inputs, which overwrites anything the user typed before.
        dateLiveData.observe(this, (date) ->
        {
            dateText.setText(date);
        });

        followerLiveData.observe(this, (bean) ->
        {
            followerText.setText(bean.getMerchandiserName());
        });

        customerLiveData.observe(this, (bean) ->
        {
            customerText.setText(bean.getCustomerName());
            receiverNameInput.setText(bean.getCustomerReceiver());
            contactWayInput.setText(bean.getCustomerPhone());
            addressInput.setText(bean.getCustomerAddress());
        });
    }

    @Override
    protected void initView(View rootView)
    {
        // Must run before any @FindView field is used; actionBar is accessed on the next line.
        ViewInjector.inject(this);
        actionBar.setTitleText(ResourceUtils.getString(orderType == 0 ? R.string.create_online_order : R.string.create_offline_order));
        actionBar.setRightOnItemClickListener01((position, image, text) ->
        {
            // The picker's callback merges the picked list into the adapter's current data, then
            // sets the PickDataTempStorage consumer to null, as onDestroy also does.
            PickProductListActivity.start(this, orderType, (sourceList) ->
            {
                getPresenter().mergeSelectedProducts(cartAdapter.getData(), sourceList);
                //重置数据
                PickDataTempStorage.getInstance().setConsumer(null);
            });
        });

        // Both adapter callbacks ignore the position and simply recompute the totals.
        cartAdapter = new ProductListItemCartAdapter((position) ->
        {
            refreshTotals();
        }, (position) ->
        {
            refreshTotals();
        });
        productList.setAdapter(cartAdapter);
    }

    @Override
    protected CreateCustomerOrderPresenter createPresenter()
    {
        return new CreateCustomerOrderPresenter(this, new CreateCustomerOrderModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 (customer) and 101 (follower) match those passed in onViewClicked. A
        // result that is not RESULT_OK keeps the previous choice, and postValue updates the views
        // through the observers.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            CustomerInfoBean bean = data.getParcelableExtra("result");
            customerLiveData.postValue(bean);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK)
        {
            FollowerInfoBean bean = data.getParcelableExtra("result");
            followerLiveData.postValue(bean);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Clears the consumer before the base teardown.
        PickDataTempStorage.getInstance().setConsumer(null);
        super.onDestroy();
    }

    @Override
    @ClickViews(values = {R.id.tv_select_follower, R.id.tv_select_date, R.id.tv_select_customer, R.id.tv_upload})
    public void onViewClicked(int viewId, View view)
    {
        switch (viewId)
        {
            case R.id.tv_upload:
            {
                // Checks run in a fixed order: follower, date, customer, receiver, contact,
                // address. The first missing one shows its toast and stops the upload. The cart
                // itself is not checked here because refreshTotals disables the button when the
                // cart is empty.
                if (followerLiveData.getValue() == null)
                {
                    showShortToast(R.string.select_order_follower);
                    return;
                }
                if (dateLiveData.getValue() == null)
                {
                    showShortToast(R.string.please_select_date);
                    return;
                }
                if (customerLiveData.getValue() == null)
                {
                    showShortToast(R.string.please_select_customer);
                    return;
                }
                if (StringUtils.isEmpty(receiverNameInput.getText().toString()))
                {
                    showShortToast(R.string.please_input_receiver_name);
                    return;
                }
                if (StringUtils.isEmpty(contactWayInput.getText().toString()))
                {
                    showShortToast(R.string.please_input_contact_way);
                    return;
                }
                if (StringUtils.isEmpty(addressInput.getText().toString()))
                {
                    showShortToast(R.string.please_input_address);
                    return;
                }

                // Sends the live adapter list and the totalPrice from the last refreshTotals call.
                getPresenter().submitOrder(
                        orderType,
                        followerLiveData.getValue(),
                        dateLiveData.getValue(),
                        customerLiveData.getValue(),
                        receiverNameInput.getText().toString(),
                        contactWayInput.getText().toString(),
                        addressInput.getText().toString(),
                        totalPrice,
                        cartAdapter.getData()
                );
            }
            break;
            case R.id.tv_select_follower:
            {
                // Request code 101 routes the picked follower back to onActivityResult.
                FollowerInfoListActivity.start(this, 101);
            }
            break;
            case R.id.tv_select_customer:
            {
                CustomerInfoListActivity.start(this, 100);
            }
            break;
            case R.id.tv_select_date:
            {
                // Pre-selects the picker on the currently stored date, parsed back from its string
                // form.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(AppBuzUtils.parseDate(dateLiveData.getValue()));
                // On confirm, the date is formatted and posted; the observer then updates
                // dateText.
                TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) ->
                {
                    dateLiveData.postValue(AppBuzUtils.formatDate(date));
                });
                builder.setCancelColor(ResourceUtils.getColor(R.color.text_gray_normal));
                builder.setCancelText(ResourceUtils.getString(R.string.cancel));
                builder.setTitleColor(ResourceUtils.getColor(R.color.text_black_normal));
                builder.setTitleText(ResourceUtils.getString(R.string.please_select_date));
                builder.setSubmitColor(ResourceUtils.getColor(R.color.blue_normal));
                builder.setSubmitText(ResourceUtils.getString(R.string.confirm));
                builder.setBgColor(Color.WHITE);
                // The flags are year, month, day, hour, minute, second, so only a calendar date
                // can be picked.
                builder.setType(new boolean[]{true, true, true, false, false, false});
                // The earliest selectable date is now, and the end of the range is left null.
                builder.setRangDate(Calendar.getInstance(), null);
                builder.setDate(selectedDate);
                builder.build().show();
            }
            break;
        }
    }

    /**
     * Appends the new item, recomputes the totals and scrolls to reveal the new row at the bottom.
     */
    @Override
    public void onProductAdded(SingleSpecsProductBean bean)
    {
        cartAdapter.add(bean);
        refreshTotals();
        scrollToBottom();
    }

    /**
     * Replaces the item at the index the presenter found, which is an existing row whose case
     * count was increased.
     */
    @Override
    public void onProductUpdated(int index, SingleSpecsProductBean bean)
    {
        cartAdapter.setAt(index, bean);
        refreshTotals();
        scrollToBottom();
    }

    @Override
    public void onOrderCreated()
    {
        showShortToast(R.string.create_order_success);
        finish();
    }
}
