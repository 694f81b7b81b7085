/*
 * Maps stock goods type codes 0, 1 and 2 to localized names for online product stock, offline
 * product stock and parts stock. The codes array lists them in that order.
 */
package com.ixralix.javacode.project.constants;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

/**
 * Description:库存商品类型
 */
public final class StockGoodsType {

    public static final int[] codes = {0, 1, 2};

    private StockGoodsType() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * 获取库存类型名称
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 0:
                return ResourceUtils.getString(R.string.online_product_stock);
            case 1:
                return ResourceUtils.getString(R.string.offline_product_stock);
            case 2:
                return ResourceUtils.getString(R.string.parts_stock);
        }
        // Any other type yields null.
        return null;
    }

}
