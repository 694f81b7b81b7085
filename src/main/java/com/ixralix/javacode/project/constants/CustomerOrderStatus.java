/*
 * Maps customer order status codes to localized labels. The codes array lists, in order, exactly
 * the values that getStatusName handles.
 */
package com.ixralix.javacode.project.constants;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

/**
 * Description:客户订单状态
 */
public final class CustomerOrderStatus {

    /**
     * Here -1 maps to the all-orders label rather than to a single status, so the array can feed a
     * filter that includes an "all" entry.
     */
    public static final int[] codes = {-1, 0, 1, 2, 3, 4, 5, 6};

    private CustomerOrderStatus() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * 获取订单状态的描述
     */
    public static String getStatusName(int status) {
        switch (status) {
            case -1:
                return ResourceUtils.getString(R.string.order_status_all);
            case 0:
                return ResourceUtils.getString(R.string.order_status_pending);
            case 1:
                return ResourceUtils.getString(R.string.order_status_placed);
            case 2:
                return ResourceUtils.getString(R.string.order_status_queuing);
            case 3:
                return ResourceUtils.getString(R.string.order_status_producing);
            case 4:
                return ResourceUtils.getString(R.string.order_status_completed);
            case 5:
                return ResourceUtils.getString(R.string.order_status_canceled);
            case 6:
                return ResourceUtils.getString(R.string.order_status_overdue);
        }
        // Any code outside -1..6 yields null, so callers must handle a missing label.
        return null;
    }
}
