/*
 * Exercises the delivery-progress tab of a supply order and the deliver confirm screen it leads
 * to. open starts the detail screen on tab 0, waits until SupplyOrderBaseInfoTempData holds that
 * very order, then selects tab 1, whose fragment view progress finds; awaitRows polls the visible
 * product list and ringText captures what the ring draws. One test checks the totals and both
 * lists, one carries a selected row through the confirm screen and reads the created deliver order
 * back from the store by its shipping number, and one checks the three refusals: nothing selected,
 * a canceled order and missing base info.
 */
package com.ixralix.javacode.project.order.deliver.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.order.deliver.confirm.DeliverConfirmActivity;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoTempData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J23 (delivery progress of a supply order) and J24 (the sole factory delivers parts). Only J24
 * changes data: it delivers part of GH002, which only the checks test here also opens.
 */
public class OrderDeliverProgressTest extends AppTestBase
{
    /**
     * Totals follow from the rows: sent 3 x 12 + 2 x 12 = 60 pairs in 5 cases, unsent 84 + 36 + 40
     * = 160 pairs in 14 cases, 220 pairs in all. The ring's 26% matches 5 of 19 cases (26.3%), not
     * 60 of 220 pairs (27.3%).
     */
    @Test
    public void progressShowsDeliveredAgainstTotalWithBothLists()
    {
        loginAs("manager");
        View progress = progress(open("GH001"));
        // GH001: 19 cases / 220 pairs; deliver orders FH002 (2 x brown 41) and FH003 (3 x black 40)
        // are sent, FH001 (status 0) is not.
        waitUntil("progress", () -> "19件/220双".equals(text(progress, R.id.tv_total_number)));
        assertEquals("5件/60双", text(progress, R.id.tv_delivered_number));
        assertEquals("14件/160双", text(progress, R.id.tv_undeliver_number));
        assertEquals("26%", ringText(progress.findViewById(R.id.circleProgress)));

        // Blocks until exactly two rows are shown, all starting with the delivered prefix.
        List<String> delivered = awaitRows(progress, "已发", 2);
        assertEquals("已发3件（12双/件），共36双", delivered.get(0));
        assertEquals("已发2件（12双/件），共24双", delivered.get(1));

        // Switches the same list container to the undelivered rows; awaitRows waits out the
        // change.
        progress.findViewById(R.id.rb_undeliver).performClick();
        List<String> undelivered = awaitRows(progress, "未发", 3);
        assertEquals("未发7件（12双/件），共84双", undelivered.get(0));
        assertEquals("未发3件（12双/件），共36双", undelivered.get(1));
        assertEquals("未发4件（10双/件），共40双", undelivered.get(2));
        // Only the sole factory may select products to deliver.
        assertEquals(View.GONE, child(progress).findViewById(R.id.fl_operation_container).getVisibility());
    }

    @Test
    public void soleFactoryDeliversSelectedParts()
    {
        // GH002 has a single undelivered row of 5 cases, which the confirm screen starts from.
        loginAs("sole");
        SupplyOrderDetailActivity detail = open("GH002");
        View progress = progress(detail);
        progress.findViewById(R.id.rb_undeliver).performClick();
        List<String> rows = awaitRows(progress, "未发", 2);
        assertEquals("未发5件（12双/件），共60双", rows.get(0));
        View list = child(progress);
        View goTo = progress.findViewById(R.id.tv_goto_deliver_product);
        // The go-to-deliver button stays hidden until the deliver switch is turned on.
        assertEquals(View.GONE, goTo.getVisibility());
        list.findViewById(R.id.ck_deliver_switch).performClick();
        assertEquals(View.VISIBLE, goTo.getVisibility());
        ((ViewGroup) list.findViewById(R.id.listColumn)).getChildAt(0).findViewById(R.id.ll_content).performClick();
        goTo.performClick();

        // Picks up the confirm activity that the go-to click started from the detail screen.
        DeliverConfirmActivity confirm = next(detail, DeliverConfirmActivity.class);
        assertEquals("周厂长", text(confirm.getWindow().getDecorView(), R.id.tv_receiver_name));
        ViewGroup products = confirm.findViewById(R.id.listColumn);
        assertEquals(1, products.getChildCount());
        View row = products.getChildAt(0);
        // The quantity starts at the row's full 5 cases; one tap on minus lowers it to 4, which is
        // the piece count the stored order must carry.
        assertEquals("5", text(row, R.id.ed_number));
        row.findViewById(R.id.tv_minus_sign).performClick();
        assertEquals("4", text(row, R.id.ed_number));
        ((EditText) confirm.findViewById(R.id.ed_evidence_id)).setText("YT-T5-0001");
        // Uploading submits the confirm screen; the evidence number typed above becomes the
        // created order's shipping number.
        confirm.findViewById(R.id.tv_upload).performClick();

        waitUntil("delivered", () -> "发货成功".equals(toast()));
        // On success the screen closes itself with RESULT_OK.
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The created order's id is not known in advance, so it is found by its shipping number.
        JsonObject order = deliverOrderWithNumber("YT-T5-0001");
        assertNotNull("no deliver order with the evidence number", order);
        assertEquals("GH002", order.get("supplyOrderId").getAsString());
        assertEquals(1, order.getAsJsonArray("productList").size());
        JsonObject line = order.getAsJsonArray("productList").get(0).getAsJsonObject();
        assertEquals("P001", line.get("productId").getAsString());
        assertEquals("黑", line.get("colour").getAsString());
        assertEquals("40", line.get("yards").getAsString());
        assertEquals(4, line.get("piece").getAsInt());
    }

    @Test
    public void deliveringNeedsASelectionAndAnOrderNotCanceled()
    {
        loginAs("sole");
        SupplyOrderDetailActivity detail = open("GH002");
        // The switch is on but no row is selected, so going to deliver only shows a toast and
        // starts nothing.
        View progress = switchedOn(progress(detail));
        progress.findViewById(R.id.tv_goto_deliver_product).performClick();
        assertEquals("请选择要发货的商品", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // GH006 is canceled.
        detail = open("GH006");
        progress = switchedOn(progress(detail));
        ((ViewGroup) child(progress).findViewById(R.id.listColumn)).getChildAt(0).findViewById(R.id.ll_content).performClick();
        progress.findViewById(R.id.tv_goto_deliver_product).performClick();
        assertEquals("订单已取消，无法发货", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The confirm screen opened without the order's base info (as after a restart) submits nothing.
        SupplyOrderBaseInfoTempData.getInstance().setBean(null);
        // Base info was cleared just before, so submitting shows a toast and the screen stays
        // open.
        DeliverConfirmActivity confirm = start(new Intent(RuntimeEnvironment.getApplication(), DeliverConfirmActivity.class)
                .putExtra("orderId", "GH002"), DeliverConfirmActivity.class);
        confirm.findViewById(R.id.tv_upload).performClick();
        assertEquals("未获取到订单信息", toast());
        assertFalse(confirm.isFinishing());
    }

    /** Opens the order as the lists do (on the order-detail tab), then selects the progress tab. */
    private static SupplyOrderDetailActivity open(String orderId)
    {
        // Tab 0 is the order-detail tab, which loads the order and fills the shared base info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyOrderDetailActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("tabIndex", 0);
        SupplyOrderDetailActivity detail = start(intent, SupplyOrderDetailActivity.class);
        // Waits for the base info before showing the progress tab, which reads it from
        // SupplyOrderBaseInfoTempData.
        awaitBaseInfo(orderId);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        return detail;
    }

    /** The delivery-progress tab's view. */
    private static View progress(SupplyOrderDetailActivity detail)
    {
        View[] root = new View[1];
        waitUntil("progress tab", () ->
        {
            for (Fragment f : detail.getSupportFragmentManager().getFragments())
            {
                // Keeps the last progress fragment with a view; root[0] survives between polls, so
                // a view found once is kept.
                root[0] = f instanceof OrderDeliverProgressFragment && f.getView() != null ? f.getView() : root[0];
            }
            return root[0] != null;
        });
        return root[0];
    }

    /** The order-detail tab has loaded the order and handed its base info over to the progress tab. */
    private static void awaitBaseInfo(String orderId)
    {
        // The id check matters when one test opens two orders: a bean left by GH002 must not
        // satisfy the wait for GH006.
        waitUntil("base info of " + orderId, () -> SupplyOrderBaseInfoTempData.getInstance().getBean() != null
                && orderId.equals(SupplyOrderBaseInfoTempData.getInstance().getBean().getId()));
    }

    /** Undelivered tab with the deliver switch on. */
    private static View switchedOn(View progress)
    {
        progress.findViewById(R.id.rb_undeliver).performClick();
        // -1 accepts any non-empty undelivered list, so the switch is only tapped once rows exist.
        awaitRows(progress, "未发", -1);
        child(progress).findViewById(R.id.ck_deliver_switch).performClick();
        return progress;
    }

    private static View child(View progress)
    {
        // The container holding whichever list the radio buttons currently show.
        return progress.findViewById(R.id.fl_list_container);
    }

    /** The product rows' quantity lines, once the shown list has that many rows (-1: any), all with the prefix. */
    private static List<String> awaitRows(View progress, String prefix, int count)
    {
        List<String> rows = new ArrayList<>();
        waitUntil(count + " rows " + prefix, () ->
        {
            // Cleared on every poll so rows never mixes two readings.
            rows.clear();
            ViewGroup list = child(progress).findViewById(R.id.listColumn);
            // A list that is missing or not shown, as while the tabs switch, yields no rows, and
            // the wait continues.
            for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++)
            {
                rows.add(text(list.getChildAt(i), R.id.tv_product_desc));
            }
            // With count -1 any non-empty list passes; otherwise the size must match exactly, and
            // every row must carry the prefix.
            return (count < 0 ? !rows.isEmpty() : rows.size() == count) && rows.stream().allMatch(r -> r.startsWith(prefix));
        });
        return rows;
    }

    /** The text the ring draws. */
    private static String ringText(View ring)
    {
        StringBuilder drawn = new StringBuilder();
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height and an unlaid-out view measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, ring.getWidth()), Math.max(1, ring.getHeight()), Bitmap.Config.ARGB_8888);
        // The Canvas subclass records, instead of painting, text passed to drawText(String, float,
        // float, Paint); text drawn through other drawText overloads is not captured.
        ring.draw(new Canvas(bitmap)
        {
            @Override
            public void drawText(String text, float x, float y, Paint paint)
            {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    private static JsonObject deliverOrderWithNumber(String number)
    {
        // Scans ids PJ001 to PJ099 (i = 5 formats as PJ005) and returns the first order whose
        // shippingOrderNo matches, or null when none does.
        for (int i = 1; i < 100; i++)
        {
            JsonObject d = server.store().deliverOrderState(String.format("PJ%03d", i));
            // The has check skips orders stored without a shipping number.
            if (d != null && d.has("shippingOrderNo") && number.equals(d.get("shippingOrderNo").getAsString()))
            {
                return d;
            }
        }
        return null;
    }

    private static String text(View v, int id)
    {
        // Assumes the view with that id is a TextView; anything else throws ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
