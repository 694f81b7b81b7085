/*
 * List adapter for product rows that shows the image, name, id, price, size and colour, a
 * spec-and-pairs summary, and a CartNumberController for the case count. A change in the
 * controller edits the adapter's own data. A count of zero removes the row and calls onZeroCount.
 * Any other count is stored on the item, written back and reported to onCountChanged.
 */
package com.ixralix.javacode.project.common;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.widgets.CartNumberController;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

/**
 * Description：商品列表公共适配器
 */
public class ProductListItemCartAdapter extends ListColumn.Adapter<SingleSpecsProductBean> {

    /**
     * Both consumers may be null; each is checked before it is called, and each receives the new
     * count.
     */
    private WingsConsumer<Integer> onZeroCount;
    private WingsConsumer<Integer> onCountChanged;

    public ProductListItemCartAdapter(WingsConsumer<Integer> onZeroCount,WingsConsumer<Integer> onCountChanged) {
        this.onZeroCount = onZeroCount;
        this.onCountChanged = onCountChanged;
    }

    /**
     * Passes the initial list to the base adapter; the consumers behave the same as in the other
     * constructor.
     */
    public ProductListItemCartAdapter(List<SingleSpecsProductBean> list, WingsConsumer<Integer> onZeroCount,WingsConsumer<Integer> onCountChanged) {
        super(list);
        this.onZeroCount = onZeroCount;
        this.onCountChanged = onCountChanged;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_product_list;
    }

    @Override
    public void bindView(View convertView, SingleSpecsProductBean item, int pos) {
        TextView tv_product_name = convertView.findViewById(R.id.tv_product_name);
        TextView tv_product_id = convertView.findViewById(R.id.tv_product_id);
        TextView tv_product_content = convertView.findViewById(R.id.tv_product_content);
        TextView tv_product_price = convertView.findViewById(R.id.tv_product_price);
        RImageView img_product_logo = convertView.findViewById(R.id.img_product_logo);
        TextView tv_select_desc = convertView.findViewById(R.id.tv_select_desc);
        CartNumberController cartNumberController = convertView.findViewById(R.id.cartNumberController);

        /*设置产品logo*/
        ImageLoader.load(item.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(convertView.getContext(), img_product_logo);

        tv_product_name.setText(item.getProductName());
        tv_product_id.setText(item.getProductId());
        tv_product_price.setText(ResourceUtils
                .getString(R.string.price_placeholder,
                        AppBuzUtils.formatPrice(String.valueOf(item.getSelectedTotalPriceValue()))));
        tv_product_content
                .setText(ResourceUtils.getString(R.string.product_specs_placeholder2, item.getYards(),
                        item.getColour()));

        /*设置选择数量编辑控件*/
        tv_select_desc.setText(ResourceUtils
                .getString(R.string.specs_and_number_placeholder, item.getSpecifications(),
                        String.valueOf(item.getSelectedTotalPairValue())));
        // The listener is set again on each bind and captures this item, so it acts on the item
        // most recently bound to the row.
        cartNumberController.setCurrentNumber(item.getSelected_case_number());
        cartNumberController.setOnNumberChangedConsumer(num -> {
            //0就表示删除这一条数据
            if (num == 0) {
                // The index is looked up at the moment of change instead of using pos, because pos
                // from bind time can be stale after earlier removals. indexOf finds the first
                // equal item, so if two items are equal, the first is removed. For example, going
                // from 1 to 0 removes the row and calls onZeroCount with 0.
                int indexOf = getData().indexOf(item);
                removeAt(indexOf);
                if (onZeroCount!=null)onZeroCount.accept(num);
            } else {
                // For example, raising the count from 2 to 3 stores 3 on the item, writes it back
                // at its current index and calls onCountChanged with 3.
                item.setSelected_case_number(num);
                setAt(getData().indexOf(item), item);
                if (onCountChanged!=null)onCountChanged.accept(num);
            }
        });
    }

}
