/*
 * Maps delivery order status codes to localized labels, including the negative receiving states -2
 * and -1. The codes array holds exactly the seven values that getStatusName recognises, ordered
 * from -2 to 4.
 */
package com.ixralix.javacode.project.constants;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

/**
 * Description:发货单状态
 */
public final class DeliverOrderStatus {

    /**
     * Unlike the customer statuses, -1 here is a real received state, not an all-orders entry.
     */
    public static final int[] codes = {-2, -1, 0, 1, 2, 3, 4};

    private DeliverOrderStatus() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * 获取状态的描述
     */
    public static String getStatusName(int status) {
        switch (status) {
            case -2:
                return ResourceUtils.getString(R.string.order_status_wait_receive);
            case -1:
                return ResourceUtils.getString(R.string.order_status_received);
            case 0:
                return ResourceUtils.getString(R.string.order_status_wait_deliver);
            case 1:
                return ResourceUtils.getString(R.string.order_status_deliver_done);
            case 2:
                return ResourceUtils.getString(R.string.order_status_completed);
            case 3:
                return ResourceUtils.getString(R.string.order_status_canceled);
            case 4:
                return ResourceUtils.getString(R.string.order_status_overdue);
        }
        // Codes outside -2..4 return null.
        return null;
    }
}
