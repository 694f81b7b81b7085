/*
 * Lets the user confirm shipment of a supply order. It shows the receiver from the order's base
 * info and the products to ship, takes a shipping number and an optional photo, and submits them
 * through the presenter. The products arrive through DeliverConfirmTempData rather than the
 * Intent, and the chosen photo path lives in a LiveData that the image view observes. On success
 * it returns RESULT_OK and closes; on failure it shows the error and stays open.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.common.widgets.pop.PopBuilder;
import com.lwkandroid.lib.common.widgets.view.REditText;
import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;
import com.ixralix.javacode.project.common.ImageDetailPopController;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoTempData;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.LinkedList;
import java.util.List;

public class DeliverConfirmActivity extends MvpBaseActivity<DeliverConfirmPresenter> implements DeliverConfirmContract.IView<DeliverConfirmPresenter>
{
    @FindView(R.id.img_content)
    private RImageView contentImage;
    @FindView(R.id.ed_evidence_id)
    private REditText evidenceIdEdit;
    @FindView(R.id.listColumn)
    private ListColumn productColumn;

    @FindView(R.id.tv_receiver_name)
    private RTextView receiverNameView;
    @FindView(R.id.tv_receiver_phone)
    private RTextView receiverPhoneView;
    @FindView(R.id.tv_receiver_address)
    private RTextView receiverAddressView;

    /**
     * Filled in readIntentExtras from DeliverConfirmTempData and handed to productAdapter in
     * bindData.
     */
    private List<SingleSpecsProductBean> products = new LinkedList<>();
    private ListAdapter productAdapter;

    private String orderId;
    private SupplyOrderBaseInfoBean baseInfo;

    /**
     * Path of the picked photo, or null when there is none; every change redraws contentImage
     * through the observer set in bindData.
     */
    private MutableLiveData<String> imagePath = new MutableLiveData<>();

    /**
     * Only orderId travels in the Intent; the product list is parked in DeliverConfirmTempData,
     * replacing whatever it held, and read back in readIntentExtras.
     */
    public static void start(Fragment fragment, int requestCode, String orderId, List<SingleSpecsProductBean> products)
    {
        Intent intent = new Intent(fragment.getActivity(), DeliverConfirmActivity.class);
        intent.putExtra("orderId", orderId);
        DeliverConfirmTempData.getInstance().setProducts(products);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        orderId = intent.getStringExtra("orderId");
        products.addAll(DeliverConfirmTempData.getInstance().getProducts());
        // Because the holder is cleared after the copy, a later call finds it empty and adds
        // nothing.
        DeliverConfirmTempData.getInstance().setProducts(null);

        // May be null; initView then leaves the receiver views unset, and tv_upload refuses to
        // submit.
        baseInfo = SupplyOrderBaseInfoTempData.getInstance().getBean();
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        productAdapter = new ListAdapter(products);
        productColumn.setAdapter(productAdapter);

        // Observed with this activity as owner, so LiveData delivers updates only while the
        // activity is active.
        imagePath.observe(this, s ->
        {
            if (StringUtils.isNotEmpty(s))
            {
                ImageOptions options = ImageLoader.load(s);
                options.size(300, 300);
                options.show(this, contentImage);
            } else
            {
                // An empty or null path, such as after the detail pop clears it, falls back to the
                // picker placeholder.
                contentImage.setImageResource(R.drawable.img_picker_placeholder);
            }
        });
    }

    @Override
    protected void initView(View contentView)
    {
        ViewInjector.inject(this);
        // Depends on readIntentExtras having set baseInfo and on the view injection just above.
        if (baseInfo != null)
        {
            receiverNameView.setText(baseInfo.getReceiverName());
            receiverPhoneView.setText(baseInfo.getReceiverPhone());
            receiverAddressView.setText(baseInfo.getReceiverAddress());
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_deliver_confirm;
    }

    @Override
    protected DeliverConfirmPresenter createPresenter()
    {
        return new DeliverConfirmPresenter(this, new DeliverConfirmModel());
    }

    @Override
    public void onUploadFailed(ApiException e)
    {
        showShortToast(e.getDisplayMessage());
    }

    @Override
    @ClickViews(values = {R.id.tv_upload, R.id.img_content})
    public void onViewClicked(int viewId, View view)
    {
        switch (viewId)
        {
            case R.id.tv_upload:
                // Without the order's base info there is no receiver to send, so nothing is
                // submitted, as on the screen that opens this one.
                if (baseInfo == null)
                {
                    showShortToast(R.string.warning_cannot_sync_order_info);
                    break;
                }
                // Reads the products back from the adapter and the photo from the LiveData; the
                // shipping number is trimmed and may be empty.
                List<SingleSpecsProductBean> products = productAdapter.getData();
                String evidenceId = evidenceIdEdit.getText().toString().trim();
                String imagePath = this.imagePath.getValue();
                getPresenter().submitDelivery(orderId, baseInfo.getReceiverName(), baseInfo.getReceiverPhone(),
                        baseInfo.getReceiverAddress(), evidenceId, imagePath, products);
                break;
            case R.id.img_content:
                String path = this.imagePath.getValue();
                // With a photo, a tap shows it full screen, and the pop's callback clears the
                // path, which turns the view back into the picker target. Without a photo, the tap
                // opens a single-image picker with the camera enabled, using request code 100.
                if (StringUtils.isNotEmpty(path))
                {
                    PopBuilder builder = PopBuilder.create(
                            new ImageDetailPopController(path, true, o -> this.imagePath.postValue(null)));
                    builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    builder.build().showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
                } else
                {
                    new ImagePicker()
                            .pickType(ImagePickType.SINGLE)
                            .needCamera(true)
                            .start(this, 100);
                }
                break;
        }

    }

    @Override
    public void onUploadSuccess()
    {
        showShortToast(R.string.deliver_success);
        // RESULT_OK tells the fragment that called start that the delivery was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 are handled; a cancelled pick or a missing Intent
        // keeps the current photo.
        if (requestCode == 100 && RESULT_OK == resultCode)
        {
            if (data == null)
            {
                return;
            }

            // Takes the first picked image, since the picker runs in single mode, and posts its
            // path to the LiveData.
            String uriStr = ((ImageBean) data.getParcelableArrayListExtra("ImageBeans")
                    .get(0)).getImagePath();
            imagePath.postValue(uriStr);
        }
    }
}
