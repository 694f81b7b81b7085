/*
 * Opens the customer order detail screen as different roles and checks the tabs it builds, the
 * fields filled from the backend, and the badge on the deliver-order tab. open builds the intent
 * with an orderId and tabIndex 0, and tabs and badge read the screen's TabLayout directly. Detail
 * fields and the badge load asynchronously, so each test waits on the order id or on the badge
 * before reading anything.
 */
package com.ixralix.javacode.project.order.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer order's detail screen (J14): its tabs by role, the order detail and the unconfirmed-deliver badge.
 */
public class CustomerOrderDetailTest extends AppTestBase
{
    @Test
    public void managerSeesTheOrderDetailAndTheDeliverOrderTabWithItsBadge()
    {
        loginAs("manager");
        CustomerOrderDetailActivity a = open("KH001");
        // A manager gets three tabs, in this order.
        assertEquals(List.of(a.getString(R.string.label_order_detail), a.getString(R.string.label_deliver_progress),
                a.getString(R.string.label_deliver_order)), tabs(a));
        waitUntil("the order detail", () -> "KH001".equals(text(a, R.id.tv_order_id)));
        assertEquals("2024-05-01 09:00:00", text(a, R.id.tv_create_time));
        assertEquals("赵跟单", text(a, R.id.tv_follower_name));
        assertEquals("C001", text(a, R.id.tv_customer_id));
        assertEquals("华东鞋业商行", text(a, R.id.tv_factory_name));
        assertEquals("2024-06-30", text(a, R.id.tv_estimate_date));
        assertEquals(a.getString(R.string.order_status_producing), text(a, R.id.tv_order_status));
        assertEquals("刘先生  13900000001\n上海市闵行区虹桥路100号", text(a, R.id.tv_receiver_info));
        assertEquals("合计：¥18060.00", text(a, R.id.tv_total_price));
        String products = screenText(a.findViewById(R.id.listColumn));
        // First product line: 10 cases × 12 pairs gives 120 pairs, and ¥10200 for those is ¥85 a
        // pair; the ¥18060 total also includes the second product.
        assertTrue(products, products.startsWith("男士休闲皮鞋\nP001\n尺码：40  颜色：黑\n10件 × 12双/件，共120双\n¥10200.00\n")
                && products.contains("女士单鞋"));

        // KH001's supply order GH001 has two shipped deliver orders not yet confirmed.
        waitUntil("the badge", () -> badge(a) != null && badge(a).isVisible());
    }

    @Test
    public void financerGetsTheBadgeOnlyWhileDeliveriesAwaitConfirmation()
    {
        loginAs("financer");
        CustomerOrderDetailActivity a = open("KH009");
        assertEquals(3, tabs(a).size());
        // badge() stays null until the third tab has a badge object, so waiting for non-null and
        // then finding it invisible shows the badge was made but hidden.
        waitUntil("the badge state", () -> badge(a) != null);
        assertFalse("KH009 has nothing to confirm", badge(a).isVisible());
        waitUntil("the order detail", () -> "KH009".equals(text(a, R.id.tv_order_id)));
        // The estimate date passes the red colour check only when the order is overdue.
        assertEquals("an overdue order's date is red", a.getColor(R.color.red_normal),
                ((TextView) a.findViewById(R.id.tv_estimate_date)).getCurrentTextColor());
    }

    @Test
    public void salerSeesTwoTabsAndOtherRolesMayNotView()
    {
        loginAs("saler");
        CustomerOrderDetailActivity saler = open("KH001");
        assertEquals(List.of(saler.getString(R.string.label_order_detail),
                saler.getString(R.string.label_deliver_progress)), tabs(saler));
        waitUntil("the order detail", () -> "KH001".equals(text(saler, R.id.tv_order_id)));

        // Logging in again in the same test replaces the stored user; a follower is refused with a
        // toast and the screen builds no tabs.
        loginAs("follower");
        CustomerOrderDetailActivity follower = open("KH001");
        assertEquals(follower.getString(R.string.warning_cannot_view_customer_order), toast());
        assertEquals(0, tabs(follower).size());
    }

    @Test
    public void anUnknownOrderShowsTheBackendsMessage()
    {
        loginAs("manager");
        // KH999 is not in the data, so the toast shows the backend's own failure message.
        open("KH999");
        waitUntil("the failure toast", () -> "订单不存在".equals(toast()));
    }

    private static CustomerOrderDetailActivity open(String orderId)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tabIndex", 0);
        return start(intent, CustomerOrderDetailActivity.class);
    }

    private static List<String> tabs(CustomerOrderDetailActivity a)
    {
        TabLayout tabLayout = a.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The badge of the deliver-order tab (the third), if one was made. */
    private static BadgeDrawable badge(CustomerOrderDetailActivity a)
    {
        TabLayout tabLayout = a.findViewById(R.id.tabLayout);
        // Gives null while there are fewer than three tabs, so callers can wait on it for roles
        // and moments where the deliver-order tab does not exist; index 2 is the third tab.
        return tabLayout.getTabCount() < 3 ? null : tabLayout.getTabAt(2).getBadge();
    }
}
