/*
 * Maps supply order status codes to localized labels, reusing the shared order status strings. The
 * codes array lists exactly the six values getStatusName handles, from -1 to 4.
 */
package com.ixralix.javacode.project.constants;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

/**
 * Description:供货订单状态
 */
public final class SupplyOrderStatus {

    /**
     * Here -1 maps to the all-orders label. The same label texts as for customer orders sit under
     * different numbers here, for example completed is 2 rather than 4.
     */
    public static final int[] codes = {-1, 0, 1, 2, 3, 4};

    private SupplyOrderStatus() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * 获取状态的描述
     */
    public static String getStatusName(int status) {
        switch (status) {
            case -1:
                return ResourceUtils.getString(R.string.order_status_all);
            case 0:
                return ResourceUtils.getString(R.string.order_status_placed);
            case 1:
                return ResourceUtils.getString(R.string.order_status_producing);
            case 2:
                return ResourceUtils.getString(R.string.order_status_completed);
            case 3:
                return ResourceUtils.getString(R.string.order_status_canceled);
            case 4:
                return ResourceUtils.getString(R.string.order_status_overdue);
        }
        // Unknown codes return null.
        return null;
    }
}
