/*
 * Binds one product row of the deliver-confirm list. The row shows the name, id, yards and colour
 * text, a 180x180 image and a specifications line, plus a number controller for how many cases to
 * ship. The controller's range comes from the product's getPieceYet(). Each change the controller
 * reports is written straight into the bean's selected case number, which DeliverConfirmFunction
 * later copies into piece.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.widgets.CartNumberController;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

class ListAdapter extends ListColumn.Adapter<SingleSpecsProductBean>
{
    public ListAdapter()
    {
    }

    public ListAdapter(List<SingleSpecsProductBean> mList)
    {
        super(mList);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.list_item_product_deliver_confirm;
    }

    @Override
    public void bindView(View convertView, SingleSpecsProductBean bean, int position)
    {
        TextView tvProductName = convertView.findViewById(R.id.tv_product_name);
        TextView tvProductId = convertView.findViewById(R.id.tv_product_id);
        TextView tvProductContent = convertView.findViewById(R.id.tv_product_content);
        RImageView imgProductLogo = convertView.findViewById(R.id.img_product_logo);
        CartNumberController cartNumberController = convertView.findViewById(R.id.cartNumberController);
        TextView tvSpecs = convertView.findViewById(R.id.tv_specs);

        //初始化数据
        tvProductName.setText(bean.getProductName());
        tvProductId.setText(bean.getProductId());
        tvProductContent.setText(ResourceUtils.getString(R.string.product_specs_placeholder2, bean.getYards(), bean.getColour()));
        // The same placeholder drawable is used both while loading and on failure, and the image
        // is requested at a fixed 180x180.
        ImageLoader.load(bean.getPicUrl())
                        .placeholder(R.drawable.img_loading_placeholder)
                        .error(R.drawable.img_loading_placeholder)
                        .size(180, 180)
                .show(convertView.getContext(), imgProductLogo);
        tvSpecs.setText(ResourceUtils.getString(R.string.product_number_placeholder08, bean.getSpecifications()));

        // A positive pieceYet allows 1..pieceYet and preselects the maximum. For example, pieceYet
        // 5 gives a range of 1 to 5 starting at 5. Zero or below locks the controller at 0.
        if (bean.getPieceYet() > 0)
        {
            int yet = bean.getPieceYet();
            cartNumberController.setAllowMinNumber(1);
            cartNumberController.setAllowMaxNumber(yet);
            cartNumberController.setCurrentNumber(yet);
            // Every bind resets the bean's selection to this default, so an earlier choice for the
            // row is replaced whenever the row is bound again.
            bean.setSelected_case_number(yet);
        } else
        {
            cartNumberController.setAllowMinNumber(0);
            cartNumberController.setAllowMaxNumber(0);
            cartNumberController.setCurrentNumber(0);
            bean.setSelected_case_number(0);
        }
        // The consumer is registered after the initial value is set. Later changes from the
        // controller go straight into the bean through this method reference.
        cartNumberController.setOnNumberChangedConsumer(bean::setSelected_case_number);
    }
}
