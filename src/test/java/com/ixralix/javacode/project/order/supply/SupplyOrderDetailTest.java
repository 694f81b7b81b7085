/*
 * Drives the supply order detail screen against the running server, logging in as each role,
 * opening an order by id and reading the order-detail tab's views. Every test goes through open,
 * which starts the activity with the order id and tab 0, and then through baseInfo, which polls
 * until the base-info fragment shows that very order, so assertions never run on an empty or stale
 * view. Besides reading the screen, one test checks the server's store after accepting an order,
 * and one follows an exported file through the content uri that the started intent carries.
 */
package com.ixralix.javacode.project.order.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.project.order.supply.detail.baseinfo.SupplyOrderBaseInfoFragment;
import com.lwkandroid.lib.core.utils.common.PathUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J21 (a supply order's details by role), J22 (a factory accepts an order) and J28 (export and open).
 * Only J22 changes data: it accepts GH004, which no other test here reads.
 */
public class SupplyOrderDetailTest extends AppTestBase
{
    @Test
    public void companyRolesSeeOrderDetailWithPricesExceptFollower()
    {
        loginAs("manager");
        // The manager goes first: three tabs and money on screen, but neither the accept action
        // nor the export action, which the factory roles below do get.
        SupplyOrderDetailActivity detail = open("GH001");
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("订单详情", tabs.getTabAt(0).getText().toString());
        assertEquals("发货进度", tabs.getTabAt(1).getText().toString());
        assertEquals("发货单", tabs.getTabAt(2).getText().toString());

        View info = baseInfo(detail, "GH001");
        assertEquals("2024-05-03 09:00:00", text(info, R.id.tv_create_time));
        assertEquals("KH001", text(info, R.id.tv_relate_customer_order_id));
        assertEquals("S002", text(info, R.id.tv_factory_id));
        assertEquals("锦绣鞋面厂", text(info, R.id.tv_factory_name));
        assertEquals("2024-06-25", text(info, R.id.tv_estimate_date));
        assertEquals("生产中", text(info, R.id.tv_order_status));
        assertEquals("刘先生  13900000001\n上海市闵行区虹桥路100号", text(info, R.id.tv_receiver_info));
        // Total cost: (10 + 5) cases x 12 pairs x 52.00 + 4 x 10 x 40.00.
        assertEquals("总价：¥10960.00", text(info, R.id.tv_bottom_desc));
        ViewGroup products = info.findViewById(R.id.listColumn);
        assertEquals(3, products.getChildCount());
        // The first product row alone is 10 cases × 12 pairs × 52.00 = 6240.00, one part of the
        // total above.
        assertEquals("¥6240.00", text(products.getChildAt(0), R.id.tv_product_price));
        assertEquals(View.GONE, info.findViewById(R.id.tv_confirm_received_order).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_export_excel).getVisibility());

        // On the same order the follower sees no total line and no price sign anywhere in the text
        // screenText gathers, and still no accept action.
        loginAs("follower");
        info = baseInfo(open("GH001"), "GH001");
        assertEquals(View.GONE, info.findViewById(R.id.tv_bottom_desc).getVisibility());
        assertFalse(screenText(info).contains("¥"));
        assertEquals(View.GONE, info.findViewById(R.id.tv_confirm_received_order).getVisibility());
    }

    @Test
    public void instepFactorySeesPartsAndActionsButNoPricesOrFactoryRows()
    {
        loginAs("instep");
        SupplyOrderDetailActivity detail = open("GH003");
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabCount());
        View info = baseInfo(detail, "GH003");
        // The instep factory gets the same three tabs, but its factory rows are hidden and the
        // bottom line sums quantities instead of money.
        assertEquals(View.GONE, info.findViewById(R.id.ll_factory_id_container).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_factory_name_container).getVisibility());
        assertEquals("合计：14件/304双", text(info, R.id.tv_bottom_desc));
        assertFalse(screenText(info).contains("¥"));
        // Rows for this role show the parts container, naming the part that belongs to each
        // product.
        View row = ((ViewGroup) info.findViewById(R.id.listColumn)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_parts_container).getVisibility());
        assertEquals("EVA大底B", text(row, R.id.tv_part_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_confirm_received_order).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_export_excel).getVisibility());
    }

    @Test
    public void soleFactoryAcceptsPlacedOrder()
    {
        loginAs("sole");
        View info = baseInfo(open("GH004"), "GH004");
        assertEquals("已下单", text(info, R.id.tv_order_status));
        assertFalse(screenText(info).contains("¥"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_export_excel).getVisibility());
        View confirm = info.findViewById(R.id.tv_confirm_received_order);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        // Accepting runs against the server; the toast marks its answer, and by then the button is
        // hidden.
        confirm.performClick();
        waitUntil("accepted", () -> "确认收货成功".equals(toast()));
        assertEquals(View.GONE, confirm.getVisibility());
        // The store holds status 1 for GH004 now; the screen reloads afterwards, so the new status
        // text is awaited separately, and the button must not come back with the reload.
        assertEquals(1, server.store().supplyOrderState("GH004").get("status").getAsInt());
        waitUntil("reloaded status", () -> "生产中".equals(text(info, R.id.tv_order_status)));
        assertEquals(View.GONE, confirm.getVisibility());
    }

    @Test
    public void exportSavesTheOrderFileAndOpensIt() throws Exception
    {
        loginAs("sole");
        SupplyOrderDetailActivity detail = open("GH002");
        View info = baseInfo(detail, "GH002");
        // The file name comes from the same helper the app uses, in the download directory;
        // deleting any old copy first means the content read below can only come from this export.
        File file = new File(PathUtils.getDownloadPath(), AppBuzUtils.getExportFileName("GH002"));
        file.delete();

        info.findViewById(R.id.tv_export_excel).performClick();
        // A one-element array lets the lambda hand the started intent out; the file is read only
        // after the export has started an activity.
        Intent[] started = new Intent[1];
        waitUntil("file opened", () -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(content, content.contains("供货订单,GH002"));
        // The two numbers before each pair total multiply to it: 10 × 12 = 120 and 4 × 10 = 40.
        assertTrue(content, content.contains("P001,男士休闲皮鞋,黑,40,10,12,120,SO01,橡胶大底A,黑"));
        assertTrue(content, content.contains("P002,女士单鞋,红,36,4,10,40,SO02,EVA大底B,白"));

        Intent view = started[0];
        // The view intent may arrive wrapped in a chooser, in which case the real one is its
        // EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(view.getAction()))
        {
            view = view.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixralix.javacode.fileprovider", uri.getAuthority());
        // A content uri from the app's provider with read permission granted, so the receiving app
        // can open the file without a file path.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider resolves the uri to the saved file.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null))
        {
            // DISPLAY_NAME and SIZE must equal the file on disk, which ties the uri to this
            // export.
            assertTrue(c.moveToFirst());
            assertEquals(file.getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    private static SupplyOrderDetailActivity open(String orderId)
    {
        // tabIndex 0 asks for the order-detail tab to be shown first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyOrderDetailActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("tabIndex", 0);
        return start(intent, SupplyOrderDetailActivity.class);
    }

    /** The order-detail tab's view, once it shows the given order. */
    private static View baseInfo(SupplyOrderDetailActivity detail, String orderId)
    {
        // Each poll scans the activity's own fragments and keeps the last base-info fragment that
        // has a view; the wait ends only once its order id field equals the requested id, so that
        // order's data has been bound.
        View[] root = new View[1];
        waitUntil("details of " + orderId, () ->
        {
            for (Fragment f : detail.getSupportFragmentManager().getFragments())
            {
                if (f instanceof SupplyOrderBaseInfoFragment && f.getView() != null)
                {
                    root[0] = f.getView();
                }
            }
            return root[0] != null && orderId.equals(text(root[0], R.id.tv_order_id));
        });
        return root[0];
    }

    private static String text(View v, int id)
    {
        // Throws ClassCastException if the view isn't a TextView, and NullPointerException if the
        // id isn't in v's tree.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
