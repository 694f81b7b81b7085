/*
 * Lets the user enter or take out stock for one product. It reads the chosen list item and a type
 * from its intent, asks the presenter for the product's details, and shows them with a per-size
 * list where the user picks piece counts. Upload hands the adapter's beans to the presenter. On
 * success the screen returns RESULT_OK to the fragment that started it and closes.
 */
package com.ixralix.javacode.project.stock.operate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

/**
 * 入库出库页面
 */

public class StockEnteringActivity extends MvpBaseActivity<StockEnteringPresenter> implements StockEnteringContract.IView<StockEnteringPresenter>
{
    /**
     * Both are set from the intent and passed unchanged to the detail request, where type is sent
     * as the "type" parameter.
     */
    private StockListItemBean stockItem;
    private int type;
    private ListAdapter adapter;

    @FindView(R.id.img_product_logo)
    private ImageView productLogo;
    @FindView(R.id.tv_product_name)
    private TextView productNameView;
    @FindView(R.id.tv_product_id)
    private TextView productIdView;

    @FindView(R.id.tv_part_name)
    private TextView partNameView;
    @FindView(R.id.tv_part_id)
    private TextView partIdView;
    @FindView(R.id.tv_part_specs)
    private TextView partSpecsView;

    @FindView(R.id.listColumn)
    private ListColumn columnList;

    /**
     * Started for a result so the calling fragment learns about a successful upload. The "item"
     * and "type" keys must match the ones read in readIntentExtras.
     */
    public static void startEntering(Fragment fragment, int requestCode, final StockListItemBean item, int type)
    {
        final Intent intent = new Intent(fragment.getActivity(), StockEnteringActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_stock_entering;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        stockItem = intent.getParcelableExtra("item");
        // A missing type falls back to 0.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView(View view)
    {
        // Fills the @FindView fields, which must be bound before showDetail writes into them.
        ViewInjector.inject(this);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Relies on readIntentExtras having filled stockItem and type before this runs.
        getPresenter().loadDetail(stockItem, type);
    }

    @Override
    protected StockEnteringPresenter createPresenter()
    {
        // The presenter gets this screen as its view and a new model for its network calls.
        return new StockEnteringPresenter(this, new StockEnteringModel());
    }

    @Override
    @ClickViews(values = {R.id.tv_cancel, R.id.tv_upload})
    public void onViewClicked(int viewId, View view)
    {
        switch (viewId)
        {
            case R.id.tv_cancel:
                // Closes without calling setResult, so the starting fragment receives the default
                // canceled result.
                finish();
                break;
            case R.id.tv_upload:
                // The adapter exists only after showDetail has run, so before that (or after the
                // detail failed) there is nothing to upload. Its beans carry the counts the user
                // picked.
                if (adapter != null)
                    getPresenter().uploadStock(adapter.getData());
                break;
        }
    }

    @Override
    public void showDetail(StockDetailInfoBean detailInfoBean)
    {
        // The product picture is loaded at 300 by 300, and the same drawable is shown while
        // loading and on failure.
        ImageLoader.load(detailInfoBean.getPicUrl())
                .size(300, 300)
                .placeholder(R.drawable.img_loading_placeholder_s)
                .error(R.drawable.img_loading_placeholder_s)
                .show(this, productLogo);

        productIdView.setText(detailInfoBean.getProductId());
        productNameView.setText(detailInfoBean.getProductName());
        partIdView.setText(detailInfoBean.getSoleId());
        partNameView.setText(detailInfoBean.getSoleName());
        partSpecsView.setText(detailInfoBean.getSoleColour());

        // Each call builds a new adapter from the detail's size rows, replacing any earlier one
        // along with the counts picked in it.
        adapter = new ListAdapter(detailInfoBean.getSkuStockInfo());
        columnList.setAdapter(adapter);
    }

    @Override
    public void onUploadSuccess()
    {
        showShortToast(R.string.upload_stock_success);
        // The result is set before finish() so that the starting fragment sees it under the
        // request code passed to startEntering.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
