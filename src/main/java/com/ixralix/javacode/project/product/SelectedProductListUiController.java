/*
 * Builds the selection popup: a list of picked entries backed by the activity's shared LiveData,
 * plus a line with the total count and price. The activity creates it with snapshot totals and
 * pushes later totals through updateTotalNumber and updateTotalPrice. Values that arrive before
 * onCreateView are held in the fields and shown once the views exist.
 */
package com.ixralix.javacode.project.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.lwkandroid.lib.common.widgets.pop.IPopUiController;
import com.lwkandroid.lib.common.widgets.pop.WingsPopupWindow;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.ScreenUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.common.ProductListItemCartAdapter;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

@NotProguard
class SelectedProductListUiController implements IPopUiController
{
    /**
     * These cached totals let values set before the views exist be shown later by onCreateView.
     */
    private int mTotalCaseNumber = 0;
    private int mTotalPairNumber = 0;
    private float mTotalPrice;
    @FindView(R.id.ll_container)
    private LinearLayout mContainerView;
    @FindView(R.id.v_translucent)
    private View mTranslucentView;
    @FindView(R.id.tv_total_number)
    private TextView mTvTotalNumber;
    @FindView(R.id.tv_total_price)
    private TextView mTvTotalPrice;
    @FindView(R.id.listColumn)
    private ListColumn mListColumn;
    /**
     * The same LiveData instance the activity observes, so edits made here drive the activity's
     * totals.
     */
    private MutableLiveData<List<SingleSpecsProductBean>> mSelectedProductLiveData;
    private ProductListItemCartAdapter mAdapter;

    public SelectedProductListUiController(MutableLiveData<List<SingleSpecsProductBean>> mProductListliveData,
                                           int mTotalCaseNumber, int mTotalPairNumber, float mTotalPrice)
    {
        this.mSelectedProductLiveData = mProductListliveData;
        this.mTotalCaseNumber = mTotalCaseNumber;
        this.mTotalPairNumber = mTotalPairNumber;
        this.mTotalPrice = mTotalPrice;
    }

    @Override
    public void onCreateView(ViewGroup rootView, WingsPopupWindow coverWindow)
    {
        ViewInjector.inject(this, rootView);
        ViewGroup.LayoutParams lp = mContainerView.getLayoutParams();
        // The container takes three quarters of the screen height: 1920 gives 1440. Multiplying
        // before dividing keeps integer 3/4 from truncating to 0.
        lp.height = ScreenUtils.getScreenHeight() * 3 / 4;
        mContainerView.setLayoutParams(lp);
        // Tapping the translucent area outside the container closes the popup.
        mTranslucentView.setOnClickListener(v -> coverWindow.dismiss());

        // Both item callbacks write mAdapter.getData() back into the shared LiveData that the activity's
        // selectedListObserver watches, so the totals there stay in step.
        mAdapter = new ProductListItemCartAdapter(mSelectedProductLiveData.getValue(),
                productRecord -> mSelectedProductLiveData.postValue(mAdapter.getData()),
                productRecord -> mSelectedProductLiveData.postValue(mAdapter.getData()));
        mListColumn.setAdapter(mAdapter);
        // Shows whichever totals are held, whether from the constructor or from updates that
        // arrived before the views existed.
        updateTotalNumber(mTotalCaseNumber, mTotalPairNumber);
        updateTotalPrice(mTotalPrice);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.pop_selected_product;
    }

    /**
     * Nothing to release here; the activity clears its own reference through the popup's dismiss
     * listener.
     */
    @Override
    public void onDismiss()
    {
    }

    /**
     * Always stores the values but writes the text only after injection has set the view;
     * otherwise onCreateView shows them later.
     */
    public void updateTotalNumber(int caseNumber, int piciNumber)
    {
        mTotalCaseNumber = caseNumber;
        mTotalPairNumber = piciNumber;
        if (mTvTotalNumber != null)
        {
            mTvTotalNumber.setText(ResourceUtils.getString(R.string.total_number_placeholder2, caseNumber, piciNumber));
        }
    }

    /**
     * Follows the same pattern for the price, formatted like the activity's own total price label.
     */
    public void updateTotalPrice(float totalPrice)
    {
        mTotalPrice = totalPrice;
        if (mTvTotalNumber != null)
        {
            mTvTotalPrice.setText(ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(String.valueOf(totalPrice))));
        }
    }
}
