/*
 * Exercises the stock screens reached from the home stock tab, as the instep factory and as the
 * manager, against the server's store. Most tests start from instepOnlineStock, which opens home
 * tab 2 and waits for the online list. They then switch goods-type tabs, search, or click a row
 * button and take the screen it starts. Rows are read as text after an explicit layout, since a
 * RecyclerView binds no holders until it is laid out; row and rowOf build on that. Entering tests
 * compare the store's stock before and after, matched by SKU index, and one test holds network
 * requests in a queue to replay them out of order.
 */
package com.ixralix.javacode.project.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.stock.detail.StockDetailActivity;
import com.ixralix.javacode.project.stock.list.factory.StockListForFactoryFragment;
import com.ixralix.javacode.project.stock.list.manager.StockListForManagerFragment;
import com.ixralix.javacode.project.stock.operate.StockEnteringActivity;
import com.ixralix.javacode.project.stock.record.StockRecordActivity;
import com.ixralix.javacode.widgets.CartNumberController;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stock through the home tabs: the instep factory's own stock (J30) and what it opens, stock
 * entering (J31), stock detail (J32), in/out records (J33), and the manager's stock of every
 * factory (J34).
 */
public class StockTest extends AppTestBase
{
    /** J30: the goods-type tabs list different rows; parts offer no put-in-stock; search by name. */
    @Test
    public void factoryStockByGoodsTypeAndProductSearch()
    {
        // Online stock lists finished products with a put-in-stock button; the offline product
        // must not show.
        View list = instepOnlineStock();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertFalse(rows(rv).contains("儿童运动鞋"));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_put_in_stock).getVisibility());

        selectTab(list, 1);
        waitUntil("offline stock", () -> rows(rv).contains("儿童运动鞋") && rows(rv).contains("老北京布鞋")
                && !rows(rv).contains("男士休闲皮鞋"));

        // Tab 2 lists parts, whose rows hide the put-in-stock button.
        selectTab(list, 2);
        waitUntil("parts stock", () -> rows(rv).contains("橡胶大底A") && !rows(rv).contains("儿童运动鞋"));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_put_in_stock).getVisibility());

        // The search applies within the offline tab.
        selectTab(list, 1);
        search(list, "布鞋");
        waitUntil("search by product name", () -> rows(rv).contains("老北京布鞋") && !rows(rv).contains("儿童运动鞋"));
    }

    /** J30: the reply for a tab left while it was on its way comes last and is not shown. */
    @Test
    public void replyForATabLeftMeanwhileIsDropped()
    {
        View list = instepOnlineStock();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Every task given to the io scheduler is queued here instead of run, so each tab's
        // request waits until the test runs it.
        Deque<Runnable> requests = new ArrayDeque<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        try
        {
            selectTab(list, 1);
            selectTab(list, 2);
            // Each tab selection made exactly one request; pollLast runs the later one, for tab 2,
            // first.
            assertEquals(2, requests.size());
            requests.pollLast().run();
            waitUntil("parts stock", () -> rows(rv).contains("橡胶大底A"));
            // Now the older tab-1 reply arrives; after idle the list must still show parts and not
            // the offline product.
            requests.pollLast().run();
            idle();
            assertTrue(rows(rv).contains("橡胶大底A"));
            assertFalse(rows(rv).contains("儿童运动鞋"));
        } finally
        {
            // Restores the real schedulers so later tests don't queue work that never runs.
            RxJavaPlugins.reset();
        }
    }

    /**
     * J31: the SKUs come with counters at 0; an upload with no count is refused by the backend and
     * shown; counts on some rows go in as stock and in-records, and the screen closes with OK.
     */
    @Test
    public void enteringStockAddsCountsToTheChosenSkus()
    {
        View list = instepOnlineStock();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        selectTab(list, 1);
        waitUntil("offline stock", () -> rows(rv).contains("儿童运动鞋") && !rows(rv).contains("男士休闲皮鞋"));
        // Snapshot of the store before entering, for the deltas checked at the end.
        JsonObject before = server.store().stockState("S002", "P003");
        // The row is found by name, so the test doesn't depend on the order of the offline rows.
        row(rv, rowOf(rv, "儿童运动鞋")).findViewById(R.id.tv_put_in_stock).performClick();
        StockEnteringActivity entering = next(home(list), StockEnteringActivity.class);

        ViewGroup column = entering.findViewById(R.id.listColumn);
        // Six SKU rows, each with a counter starting at 0.
        waitUntil("sku rows", () -> column.getChildCount() == 6);
        assertEquals("儿童运动鞋", text(entering, R.id.tv_product_name));
        assertEquals("EVA大底B", text(entering, R.id.tv_part_name));
        for (int i = 0; i < 6; i++)
        {
            assertEquals("0", count(column, i));
        }

        // Minus at 0 is refused with a toast and the count stays 0.
        column.getChildAt(1).findViewById(R.id.tv_minus_sign).performClick();
        waitUntil("minimum", () -> "数量不能少于0".equals(toast()));
        assertEquals("0", count(column, 1));
        // Uploading with every count at 0 gets a refusal toast, and the screen stays open.
        entering.findViewById(R.id.tv_upload).performClick();
        waitUntil("refusal", () -> "请输入入库数量".equals(toast()));
        assertFalse(entering.isFinishing());

        // Rows 0 and 2 get counts of 2 and 1, and row 1 stays at 0.
        plus(column, 0, 2);
        plus(column, 2, 1);
        assertEquals("2", count(column, 0));
        entering.findViewById(R.id.tv_upload).performClick();
        waitUntil("upload", entering::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(entering).getResultCode());

        JsonObject after = server.store().stockState("S002", "P003");
        // Store SKUs are matched to screen rows by index: +2, unchanged, +1.
        assertEquals(piece(before, 0) + 2, piece(after, 0));
        assertEquals(piece(before, 1), piece(after, 1));
        assertEquals(piece(before, 2) + 1, piece(after, 2));
        int records = before.getAsJsonArray("records").size();
        // One in-record per row with a count gives two records; the first is row 0's, of type 0
        // with 2 pieces.
        assertEquals(records + 2, after.getAsJsonArray("records").size());
        JsonObject in = after.getAsJsonArray("records").get(records).getAsJsonObject();
        assertEquals(0, in.get("type").getAsInt());
        assertEquals(2, in.get("piece").getAsInt());
        assertEquals(20, in.get("specifications").getAsInt());
    }

    /** J31: a count typed or entered beyond an int or the maximum ends at the maximum, and survives a restore. */
    @Test
    public void enteredCountsAreClampedAndRestored()
    {
        StockEnteringActivity entering = openFromFirstOnlineRow(R.id.tv_put_in_stock, StockEnteringActivity.class);
        ViewGroup column = entering.findViewById(R.id.listColumn);
        waitUntil("sku rows", () -> column.getChildCount() > 0);
        EditText number = column.getChildAt(0).findViewById(R.id.ed_number);

        // Eleven digits overflow an int, and the count ends at 9999 with a toast.
        number.setText("99999999999");
        waitUntil("the maximum", () -> "9999".equals(count(column, 0)));
        assertEquals("数量不能超过9999", toast());
        // Leading zeros are dropped, so 007 shows as 7.
        number.setText("007");
        waitUntil("leading zeros dropped", () -> "7".equals(count(column, 0)));

        // Clicking the field opens a WingsDialog, found with its class name as the tag, and its
        // input is clamped the same way.
        number.performClick();
        idle();
        View dialog = ((WingsDialog) entering.getSupportFragmentManager()
                .findFragmentByTag(WingsDialog.class.getName())).getView();
        ((EditText) dialog.findViewById(R.id.ed_dialog_content)).setText("99999999999");
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        idle();
        assertEquals("9999", count(column, 0));

        CartNumberController controller = column.getChildAt(0).findViewById(R.id.cartNumberController);
        // saveHierarchyState keys state by view id, which the controller has; setting 3 in between
        // shows that the restore wins.
        SparseArray<Parcelable> state = new SparseArray<>();
        controller.saveHierarchyState(state);
        controller.setCurrentNumber(3);
        controller.restoreHierarchyState(state);
        assertEquals(9999, controller.getCurrentNumber());
    }

    /** J31: when the SKUs could not be loaded there is nothing to upload. */
    @Test
    public void uploadWithoutSkusDoesNothing()
    {
        loginAs("instep");
        // P999 has no stock in the store, so the SKU load fails, and any toast marks that the load
        // has ended.
        StockListItemBean item = new StockListItemBean();
        item.setProductId("P999");
        item.setSupplierId("S002");
        StockEnteringActivity entering = start(new Intent(RuntimeEnvironment.getApplication(), StockEnteringActivity.class)
                .putExtra("item", item).putExtra("type", 0), StockEnteringActivity.class);
        waitUntil("the refusal", () -> toast() != null);
        entering.findViewById(R.id.tv_upload).performClick();
        idle();
        assertFalse(entering.isFinishing());
    }

    /** J32: stock detail shows the backend's totals and one row per SKU. */
    @Test
    public void stockDetailShowsTotalsAndSkus()
    {
        StockDetailActivity detail = openFromFirstOnlineRow(R.id.tv_stock_detail, StockDetailActivity.class);

        // 43 cases × 12 pairs = 516, and the SKU rows follow the same 12 pairs per case: 5 × 12 =
        // 60 and 2 × 12 = 24.
        waitUntil("detail", () -> "库存：43件/516双".equals(text(detail, R.id.tv_product_desc)));
        assertEquals("男士休闲皮鞋", text(detail, R.id.tv_product_name));
        assertEquals("工厂：锦绣鞋面厂", text(detail, R.id.tv_product_content));
        RecyclerView skus = detail.findViewById(R.id.recyclerView);
        String shown = rows(skus);
        assertTrue(shown, shown.contains("尺码：39  颜色：黑\n5件/60双"));
        assertTrue(shown, shown.contains("尺码：42  颜色：棕\n2件/24双"));
        // Eight SKUs, one row each.
        assertEquals(8, skus.getAdapter().getItemCount());
    }

    /** J33: the in/out records show the product header and rows labelled in or out. */
    @Test
    public void stockRecordsShowHeaderAndInOutRows()
    {
        StockRecordActivity records = openFromFirstOnlineRow(R.id.tv_stock_inout_detail, StockRecordActivity.class);

        waitUntil("header", () -> "工厂编号：S002".equals(text(records, R.id.tv_product_desc)));
        assertEquals("男士休闲皮鞋", text(records, R.id.tv_product_name));
        assertEquals("工厂：锦绣鞋面厂", text(records, R.id.tv_product_content));
        RecyclerView recordRows = records.findViewById(R.id.recyclerView);
        // Each record shows time, size and colour, then cases × pairs per case with the total,
        // then in or out: 3 × 12 = 36 and 23 × 12 = 276.
        waitUntil("rows", () -> rows(recordRows).contains("出库"));
        String shown = rows(recordRows);
        assertTrue(shown, shown.contains("2024-05-19 09:00:00\n尺码：40  颜色：黑\n3件 × 12双/件，共36双\n出库"));
        assertTrue(shown, shown.contains("2024-05-10 08:00:00\n尺码：40  颜色：黑\n23件 × 12双/件，共276双\n入库"));
    }

    /** J34: the manager's stock of every factory, by goods type, searched by supplier name. */
    @Test
    public void managerStockByGoodsTypeAndSupplierSearch()
    {
        View list = stockTab("manager", StockListForManagerFragment.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The manager's online stock lists rows of several factories.
        waitUntil("online stock", () -> rows(rv).contains("锦绣鞋面厂") && rows(rv).contains("永盛鞋面厂"));
        assertFalse(rows(rv).contains("儿童运动鞋"));

        // The supplier search keeps only that supplier's products.
        search(list, "永盛");
        waitUntil("supplier search", () -> rows(rv).contains("女士单鞋") && !rows(rv).contains("男士休闲皮鞋"));

        // The search stays in place across the switch to offline, leaving one row; clearing it
        // brings back every factory.
        selectTab(list, 1);
        waitUntil("offline stock of 永盛", () -> !rows(rv).contains("女士单鞋") && rv.getAdapter().getItemCount() == 1);
        search(list, "");
        waitUntil("offline stock", () -> rows(rv).contains("儿童运动鞋") && rows(rv).contains("锦绣鞋面厂"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens the home screen and its stock tab (index 2 for roles 1 and 6). */
    private static View stockTab(String account, Class<? extends Fragment> cls)
    {
        loginAs(account);
        HomeActivity home = start(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.tl_home);
        tabs.getTabAt(2).select();
        Fragment[] found = new Fragment[1];
        waitUntil("stock tab", () ->
        {
            // Lays the whole window out on every poll, so the selected tab's content is measured
            // and laid out before the fragments are searched.
            layout(home.getWindow().getDecorView());
            for (Fragment f : home.getSupportFragmentManager().getFragments())
            {
                if (cls.isInstance(f) && f.getView() != null)
                {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    /** The instep factory's stock tab once its first tab (online stock) shows. */
    private static View instepOnlineStock()
    {
        View list = stockTab("instep", StockListForFactoryFragment.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil("online stock", () -> rows(rv).contains("男士休闲皮鞋"));
        return list;
    }

    /** Opens the screen that a button on the first row of the instep factory's online stock leads to. */
    private static <A extends Activity> A openFromFirstOnlineRow(int button, Class<A> cls)
    {
        View list = instepOnlineStock();
        row(list.findViewById(R.id.recyclerView), 0).findViewById(button).performClick();
        return next(home(list), cls);
    }

    private static FragmentActivity home(View v)
    {
        // Throws IllegalStateException when the view isn't inside a fragment.
        return FragmentManager.findFragment(v).requireActivity();
    }

    private static void selectTab(View list, int index)
    {
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    private static void search(View list, String text)
    {
        ((EditText) list.findViewById(R.id.searchEditText).findViewById(R.id.edInput)).setText(text);
    }

    private static void layout(View v)
    {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** What the list shows, laid out first so the rows are bound. */
    private static String rows(RecyclerView rv)
    {
        // 8000 pixels high, so every row in these lists is bound before the text is read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return screenText(rv);
    }

    private static View row(RecyclerView rv, int position)
    {
        // Lays the list out first; an unbound position gives a null holder, which would throw
        // here.
        rows(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rowOf(RecyclerView rv, String name)
    {
        // Throws AssertionError when no row's text contains the name.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
        {
            if (screenText(row(rv, i)).contains(name))
            {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void plus(ViewGroup column, int row, int times)
    {
        for (int i = 0; i < times; i++)
        {
            column.getChildAt(row).findViewById(R.id.tv_plus).performClick();
        }
    }

    private static String count(ViewGroup column, int row)
    {
        return ((EditText) column.getChildAt(row).findViewById(R.id.ed_number)).getText().toString();
    }

    private static int piece(JsonObject stock, int sku)
    {
        // Pieces of the SKU at that index in the store's stock object.
        return stock.getAsJsonArray("skus").get(sku).getAsJsonObject().get("piece").getAsInt();
    }
}
