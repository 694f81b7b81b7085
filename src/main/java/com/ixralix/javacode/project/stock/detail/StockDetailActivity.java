/*
 * Stock detail screen, opened from a list fragment with a stock list item and a type number.
 * initView injects the annotated views and sets up the SKU list with an empty layout. bindData
 * then asks the presenter to load the detail for the passed item and type. The presenter calls
 * showDetail with the result, which fills the product header and replaces the SKU rows.
 */
package com.ixralix.javacode.project.stock.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;

/**
 * 库存查询
 */
public class StockDetailActivity extends MvpBaseActivity<StockDetailPresenter>
        implements StockDetailContract.IView<StockDetailPresenter> {

    /**
     * Read from the intent and sent unchanged to the presenter; its fields become the detail
     * request's parameters.
     */
    private StockListItemBean listItem;
    /**
     * Sent with the request as "type"; it is 0 if the intent carried none.
     */
    private int itemType;

    @FindView(R.id.img_product_logo)
    private ImageView productLogo;
    @FindView(R.id.tv_product_name)
    private TextView productNameView;
    @FindView(R.id.tv_product_id)
    private TextView productIdView;
    @FindView(R.id.tv_product_content)
    private TextView productContentView;
    @FindView(R.id.tv_product_desc)
    private TextView productDescView;
    @FindView(R.id.recyclerView)
    private RecyclerView skuRecyclerView;

    // adapter
    private ListAdapter skuAdapter;

    /**
     * The keys "item" and "type" must match those read in readIntentExtras; data is put in as a
     * Parcelable and read back with getParcelableExtra.
     */
    public static void start(Fragment fragment, StockListItemBean data, int itemType) {
        Intent intent = new Intent(fragment.getActivity(), StockDetailActivity.class);
        intent.putExtra("item", data);
        intent.putExtra("type", itemType);

        fragment.startActivity(intent);
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent) {
        listItem = intent.getParcelableExtra("item");
        itemType = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    protected void initView(View layoutView) {
        // Must run before the fields marked with FindView are used, or productLogo and the other
        // views would still be null.
        ViewInjector.inject(this);

        // Starts with no data so the empty layout shows until showDetail supplies the SKU list.
        skuAdapter = new ListAdapter(this, null);
        skuAdapter.setEmptyView(R.layout.adapter_order_empty);

        skuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        skuRecyclerView.setAdapter(skuAdapter);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState) {
        // The result arrives later through showDetail, which relies on the views and adapter set
        // up in initView.
        getPresenter().loadDetail(listItem, itemType);
    }

    @Override
    protected StockDetailPresenter createPresenter() {
        return new StockDetailPresenter(this, new StockDetailModel());
    }

    /**
     * The empty ClickViews list registers no click targets, so this handler has nothing to do.
     */
    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View viewRoot) {

    }

    @Override
    public void showDetail(StockDetailInfoBean data) {
        // Loads the product picture at 300 by 300, using the same placeholder drawable while
        // loading and on error.
        ImageOptions logoOptions = ImageLoader.load(data.getPicUrl());
        logoOptions.size(300, 300);
        logoOptions.placeholder(R.drawable.img_loading_placeholder_s);
        logoOptions.error(R.drawable.img_loading_placeholder_s);
        logoOptions.show(this, productLogo);

        productIdView.setText(data.getProductId());
        productNameView.setText(data.getProductName());
        // The supplier name is formatted into a placeholder string rather than shown raw.
        productContentView.setText(ResourceUtils.getString(R.string.product_factory_placeholder,
                data.getSupplierName()));
        // Total pieces and total pairs are formatted together into the description line.
        productDescView.setText(ResourceUtils.getString(R.string.product_number_placeholder09,
                data.getTotalPiece(), data.getTotalPair()));

        // Replaces all SKU rows with the returned list; when it holds no rows, the adapter falls
        // back to the empty layout set in initView.
        skuAdapter.refreshDatas(data.getSkuStockInfo());
    }
}
