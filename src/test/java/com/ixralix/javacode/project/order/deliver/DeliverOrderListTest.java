/*
 * Exercises the deliver-order lists under Robolectric against the test server that AppTestBase
 * exposes as server, checking both the screen and the server's stored state after each action. The
 * first test shows that role decides whether a delivered order offers confirm-received, then has a
 * manager confirm one and follows the result through the store, the reloaded row and the bus. The
 * second test has the instep factory deliver a waiting order from the home screen and checks the
 * order's status and the stock it draws down. The helpers locate a fragment anywhere in the
 * fragment tree and read its list; loginAs, waitUntil, rowOfOrder and toast come from AppTestBase.
 */
package com.ixralix.javacode.project.order.deliver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.BusEventBean;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;
import com.ixralix.javacode.project.order.deliver.list.company.DeliverOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.deliver.list.factory.DeliverOrderListForFactoryFragment;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.lwkandroid.lib.core.utils.common.BusUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * J25 (company deliver orders, confirm received) and J26 (a factory delivering finished product),
 * through the order-detail deliver tab and the instep factory's receive &amp; deliver tab.
 */
public class DeliverOrderListTest extends AppTestBase
{
    /**
     * The follower half runs first and its activity is destroyed before logging in again, so the
     * manager half opens its own detail screen under the new login.
     */
    @Test
    public void managerConfirmsReceiptOfDeliveredProductOrder()
    {
        // A follower sees the same delivered order without the confirm button (roles 1 and 2 only).
        loginAs("follower");
        // Tab index 2 opens the deliver tab directly, so the company deliver list is the fragment
        // looked for below.
        ActivityController<SupplyOrderDetailActivity> supply = Robolectric.buildActivity(SupplyOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyOrderDetailActivity.class)
                        .putExtra("orderId", "GH001").putExtra("tabIndex", 2)).setup();
        RecyclerView followerList = list(supply.get(), DeliverOrderListForCompanyFragment.class);
        assertEquals(View.VISIBLE, rowOfOrder(followerList, "FH002").findViewById(R.id.tv_view_evidence).getVisibility());
        assertEquals(View.GONE, rowOfOrder(followerList, "FH002").findViewById(R.id.tv_confirm_received).getVisibility());
        supply.pause().stop().destroy();

        loginAs("manager");
        ActivityController<CustomerOrderDetailActivity> controller = Robolectric.buildActivity(CustomerOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerOrderDetailActivity.class)
                        .putExtra("orderId", "KH001").putExtra("tabIndex", 2)).setup();
        CustomerOrderDetailActivity detail = controller.get();
        RecyclerView rv = list(detail, DeliverOrderListForCompanyFragment.class);
        // A one-element array lets the lambda hand back the badge it found, since a lambda may
        // only capture effectively final locals.
        BadgeDrawable[] badge = new BadgeDrawable[1];
        // Waiting for a visible badge on tab 2 also makes sure the list and its unconfirmed count
        // have loaded before any row is inspected.
        waitUntil("the unconfirmed badge", () -> (badge[0] = ((TabLayout) detail.findViewById(R.id.tabLayout))
                .getTabAt(2).getBadge()) != null && badge[0].isVisible());
        // Delivered without a shipping number, or a parts order: no confirm button.
        assertEquals(View.GONE, rowOfOrder(rv, "FH003").findViewById(R.id.tv_confirm_received).getVisibility());
        assertEquals(View.GONE, rowOfOrder(rv, "PJ001").findViewById(R.id.tv_confirm_received).getVisibility());

        // Collects the type of every BusEventBean the listener receives, so the test can require
        // that exactly one event, of type 3, follows the click.
        List<Integer> events = new ArrayList<>();
        Object busListener = new Object()
        {
            @BusUtils.Bus
            public void onEvent(BusEventBean e)
            {
                events.add(e.getType());
            }
        };
        // Registered only around the click, so events is limited to what the confirm triggers; the
        // finally block unregisters it and destroys the activity even when an assertion fails.
        BusUtils.register(busListener);
        try
        {
            View confirm = rowOfOrder(rv, "FH002").findViewById(R.id.tv_confirm_received);
            assertEquals(View.VISIBLE, confirm.getVisibility());
            confirm.performClick();
            // The store is checked first because the row changes only after the list reloads;
            // status 2 is the stored value for a received order.
            waitUntil("FH002 received", () -> server.store().deliverOrderState("FH002").get("status").getAsInt() == 2);
            waitUntil("the list reloaded", () -> status(rv, "FH002").equals(detail.getString(R.string.order_status_completed)));
            assertEquals(View.GONE, rowOfOrder(rv, "FH002").findViewById(R.id.tv_confirm_received).getVisibility());
            // Type 3 makes the detail screens ask for the unconfirmed badge again.
            assertEquals(Collections.singletonList(3), events);
        } finally
        {
            BusUtils.unregister(busListener);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void instepFactoryDeliversFinishedProduct()
    {
        // Home tab 1 shows the factory's order list, whose own status tabs are then switched.
        loginAs("instep");
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(1).select();
        idle();
        TabLayout statusTabs = home.findViewById(R.id.tabLayout);
        statusTabs.getTabAt(2).select();   // codes {-2, -1, 0, ...}: 0 = waiting to be delivered
        idle();
        assertEquals(home.getString(R.string.order_status_wait_deliver), statusTabs.getTabAt(2).getText().toString());
        RecyclerView rv = list(home, DeliverOrderListForFactoryFragment.class);
        // Read before delivering so the check is relative: if the store held 20 black/40 pieces,
        // 16 must remain afterwards.
        int blackFortyBefore = piece(server.store().stockState("S002", "P001"), "黑", "40");

        View deliver = rowOfOrder(rv, "FH001").findViewById(R.id.tv_deliver);
        assertEquals(View.VISIBLE, deliver.getVisibility());
        deliver.performClick();
        waitUntil("the deliver toast", () -> home.getString(R.string.send_deliver_order_success).equals(toast()));
        // Status 1 is what the store holds once the factory has sent the order.
        assertEquals(1, server.store().deliverOrderState("FH001").get("status").getAsInt());
        assertEquals(blackFortyBefore - 4, piece(server.store().stockState("S002", "P001"), "黑", "40"));
        // The list reloads: the delivered order leaves the "waiting" tab.
        waitUntil("the list reloaded", () -> adapter(rv).getDatas().isEmpty());
    }

    /**
     * Returns the piece count of the first SKU in the stock's skus array whose colour and yards
     * both match; throws AssertionError when none matches, so a missing SKU fails the test instead
     * of reading as zero.
     */
    private static int piece(JsonObject stock, String colour, String yards)
    {
        for (JsonElement e : stock.getAsJsonArray("skus"))
        {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("colour").getAsString().equals(colour) && sku.get("yards").getAsString().equals(yards))
            {
                return sku.get("piece").getAsInt();
            }
        }
        throw new AssertionError("no sku " + colour + "/" + yards);
    }

    /** The list of the first fragment of that class under the activity. */
    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls)
    {
        // Holder for the lambda to pass the found fragment out.
        Fragment[] found = new Fragment[1];
        // Polls until a fragment of the class exists and has created its view, since the view is
        // needed to reach the list; the class's simple name labels the wait.
        waitUntil(cls.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager().getFragments(), cls)) != null
                && found[0].getView() != null);
        return found[0].getView().findViewById(R.id.recyclerView);
    }

    /**
     * Depth-first search: each fragment is tested before its children, and children are searched
     * only for added fragments, whose child manager is in use; returns null when nothing matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> cls)
    {
        for (Fragment f : fragments)
        {
            if (cls.isInstance(f))
            {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null)
            {
                return inner;
            }
        }
        return null;
    }

    /**
     * The cast fails with ClassCastException if the list uses any other adapter type.
     */
    private static RcvMultiAdapter<?> adapter(RecyclerView rv)
    {
        return (RcvMultiAdapter<?>) rv.getAdapter();
    }



    /**
     * The text of the order's status view in its row, compared against string resources such as
     * order_status_completed.
     */
    private static String status(RecyclerView rv, String id)
    {
        return ((TextView) rowOfOrder(rv, id).findViewById(R.id.tv_order_status)).getText().toString();
    }
}
