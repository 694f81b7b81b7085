/*
 * Builds the content of a popup where the user picks one colour, one size and a case count for a
 * multi-spec product, then returns that choice as a single-spec bean. onCreateView receives the
 * root view, injects the annotated views and fills two three-column grids from the product's
 * colour and yard lists, preselecting the first entry of each. It also wires the number controller
 * to this object's accept, which recomputes the total quantity and price on every count change.
 * Confirm closes the popup and, when a consumer was given, copies the product fields plus the
 * current selections into a new bean and passes it on.
 */
package com.ixralix.javacode.project.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.lib.common.widgets.pop.IPopUiController;
import com.lwkandroid.lib.common.widgets.pop.WingsPopupWindow;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.ScreenUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.MultiSpecsProductBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.common.SpecsAdapter;
import com.ixralix.javacode.utils.NoScrollGridLayoutManager;
import com.ixralix.javacode.widgets.CartNumberController;

@NotProguard
class SpecsDetailPopUiController implements IPopUiController, WingsConsumer<Integer>
{
    /**
     * Optional receiver of the confirmed choice; when it is null, confirm only closes the popup.
     */
    private WingsConsumer<SingleSpecsProductBean> mSelectConfirmConsumer;
    /**
     * Source product that onCreateView, the confirm handler and accept all read, so it must be set
     * before the popup is shown.
     */
    private MultiSpecsProductBean mMultiSpecsProductBean;
    /**
     * Created in onCreateView; the confirm handler reads its selection, so it exists only after
     * the view is built.
     */
    private SpecsAdapter mColorAdapter;
    private SpecsAdapter mSizeAdapter;

    /**
     * Filled by ViewInjector.inject in onCreateView and null until then.
     */
    @FindView(R.id.v_translucent)
    private View mTranslucentView;
    @FindView(R.id.ll_container)
    private LinearLayout mContainerView;
    @FindView(R.id.tv_product_name)
    private TextView mTvProductName;
    @FindView(R.id.cartNumberController)
    private CartNumberController mCartNumberController;
    @FindView(R.id.rcv_color)
    private RecyclerView mRcvColor;
    @FindView(R.id.rcv_size)
    private RecyclerView mRcvSize;
    @FindView(R.id.tv_confirm)
    private TextView mTvConfirm;
    @FindView(R.id.tv_total_number)
    private TextView mTvTotalNumber;
    @FindView(R.id.tv_total_price)
    private TextView mTvTotalPrice;

    /**
     * Constructor
     *
     * @param productBean           商品详情
     * @param selectConfirmConsumer 规格选择确认监听
     */
    public SpecsDetailPopUiController(MultiSpecsProductBean productBean,
                                      WingsConsumer<SingleSpecsProductBean> selectConfirmConsumer)
    {
        mMultiSpecsProductBean = productBean;
        mSelectConfirmConsumer = selectConfirmConsumer;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.pop_product_specs_detail;
    }

    @Override
    public void onCreateView(ViewGroup rootView, WingsPopupWindow popupWindow)
    {
        ViewInjector.inject(this, rootView);
        ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
        // Integer math that multiplies before dividing, so a 1920 px screen gives 1920 * 3 / 4 =
        // 1440 px and a 1921 px screen also gives 1440 after truncation.
        layoutParams.height = ScreenUtils.getScreenHeight() * 3 / 4;
        mContainerView.setLayoutParams(layoutParams);

        mTranslucentView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        mTvProductName.setText(mMultiSpecsProductBean.getProductName());
        mTvConfirm.setOnClickListener(v -> {
            // The popup closes on confirm whether or not a consumer is set.
            popupWindow.dismiss();

            if (mSelectConfirmConsumer != null)
            {
                String colorStr = mColorAdapter.getSelectedItem();
                String sizeStr = mSizeAdapter.getSelectedItem();
                int caseNumber = mCartNumberController.getCurrentNumber();

                SingleSpecsProductBean bean = new SingleSpecsProductBean();
                bean.setProductId(mMultiSpecsProductBean.getProductId());
                bean.setProductName(mMultiSpecsProductBean.getProductName());
                bean.setPicUrl(mMultiSpecsProductBean.getPicUrl());
                bean.setSpecifications(mMultiSpecsProductBean.getSpecifications());
                bean.setColour(colorStr);
                bean.setYards(sizeStr);
                // The bean carries the case count and the unit price, not a computed total.
                bean.setSelected_case_number(caseNumber);
                bean.setUnitPrice(mMultiSpecsProductBean.getUnitPrice());
                mSelectConfirmConsumer.accept(bean);
            }
        });

        // Both grids use three columns and take no part in nested scrolling; they do not have a
        // fixed size because their height depends on how many options the product has.
        mRcvColor.setLayoutManager(new NoScrollGridLayoutManager(rootView.getContext(), 3));
        mRcvColor.setNestedScrollingEnabled(false);
        mRcvColor.setHasFixedSize(false);
        mRcvSize.setLayoutManager(new NoScrollGridLayoutManager(rootView.getContext(), 3));
        mRcvSize.setNestedScrollingEnabled(false);
        mRcvSize.setHasFixedSize(false);

        mColorAdapter = new SpecsAdapter(rootView.getContext(), mMultiSpecsProductBean.getColourList());
        mRcvColor.setAdapter(mColorAdapter);
        // Preselect the first option only when the list is non-empty, since an empty list has no
        // position 0.
        if (mColorAdapter.getDataSize() > 0)
        {
            mColorAdapter.setSelectedPosition(0);
        }

        mSizeAdapter = new SpecsAdapter(rootView.getContext(), mMultiSpecsProductBean.getYardsList());
        mRcvSize.setAdapter(mSizeAdapter);
        if (mSizeAdapter.getDataSize() > 0)
        {
            mSizeAdapter.setSelectedPosition(0);
        }

        mCartNumberController.setAllowMinNumber(1);
        // The listener is attached before the count is set to 1, so any change notification from
        // that call reaches accept and fills the totals; the minimum of 1 keeps the count from
        // dropping to zero.
        mCartNumberController.setOnNumberChangedConsumer(this);
        mCartNumberController.setCurrentNumber(1);
    }


    /**
     * Nothing is held that needs releasing on close.
     */
    @Override
    public void onDismiss()
    {

    }

    @Override
    public void accept(Integer integer)
    {
        // Total quantity is specifications times case count, and the price is the parsed unit
        // price times that quantity: with specifications 6, a count of 2 and unit price "3.5",
        // number is 12 and price is 42.0 before formatPrice formats it.
        int number = mMultiSpecsProductBean.getSpecifications() * integer;
        float price = Float.parseFloat(mMultiSpecsProductBean.getUnitPrice()) * number;
        mTvTotalNumber.setText(ResourceUtils.getString(R.string.total_number_placeholder, String.valueOf(number)));
        mTvTotalPrice.setText(ResourceUtils.getString(R.string.price_subtotal_placeholder, AppBuzUtils.formatPrice(String.valueOf(price))));
    }
}
