/*
 * Checks the two supply order lists on the home screen: the company list with its status tabs,
 * supplier search and product-type radio, and the factory list, which must page on with the
 * filters it started with. A class-level setup rebuilds the seed with extra orders and starts its
 * own server, so every test here sees the larger data set. Rows are read through rows and ids,
 * which lay the RecyclerView out tall enough to bind every holder; that layout also brings the
 * load-more footer into view, so reading ids can itself fetch the next page, while dataSize reads
 * the adapter without laying anything out.
 */
package com.ixralix.javacode.project.order.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.project.order.supply.list.company.SupplyOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.supply.list.factory.SupplyOrderListForFactoryFragment;
import com.ixralix.stub.server.StubServer;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * J19/J20: the supply order lists, for the company (roles 1, 4) and for the sole factory (role 5).
 * The seed gets 22 more producing parts orders of factory S001 (GX001..GX022), so its list pages,
 * and one producing product order of S001 (GX023) that a parts factory must not see.
 */
public class SupplyOrderListTest extends AppTestBase
{
    /** Hides AppTestBase.startServer: the stand-in runs on the seed plus the orders above. */
    @BeforeClass
    public static void startServer() throws Exception
    {
        // Reads the seed resource that ships with StubServer into a mutable JSON tree.
        JsonObject seed;
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8))
        {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray orders = seed.getAsJsonArray("supplyOrders");
        JsonObject template = null;
        // Keeps the last GH002 entry as the template; if there is none it stays null and deepCopy
        // below throws.
        for (JsonElement o : orders)
        {
            template = "GH002".equals(o.getAsJsonObject().get("id").getAsString()) ? o.getAsJsonObject() : template;
        }
        // i = 1..22 give the parts orders GX001..GX022 (type 0) and i = 23 gives GX023 (type 1);
        // deepCopy keeps each copy independent, and all of them keep GH002's supplier and status,
        // with create times 09:01..09:23.
        for (int i = 1; i <= 23; i++)
        {
            JsonObject o = template.deepCopy();
            o.addProperty("id", String.format("GX%03d", i));
            o.addProperty("createTime", String.format("2023-01-01 09:%02d:00", i));
            o.addProperty("type", i == 23 ? 1 : 0);
            orders.add(o);
        }
        // The edited seed goes through a temporary file because start takes a path; the file is
        // removed once start returns, and with port 0 the real address is read back through
        // baseUrl().
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start("127.0.0.1", 0, file);
        Files.delete(file);
        // Points code that reads app.base.url at this server.
        System.setProperty("app.base.url", server.baseUrl());
    }

    @Test
    public void companyListFollowsStatusTabSupplierSearchAndTypeRadio()
    {
        loginAs("manager");
        // For the manager, home tab 1 holds the company supply list.
        SupplyOrderListForCompanyFragment list = homeTab(1, SupplyOrderListForCompanyFragment.class);
        View root = list.requireView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);

        // All tab, finished products (radioButton1 is checked at start).
        awaitIds(rv, "GH001", "GH003", "GH005", "GH007", "GH008", "GX023");
        // Row 0 is GH008, shown with its supplier name and a price, since the manager sees money.
        View row = rows(rv).get(0);
        assertEquals("GH008", text(row, R.id.tv_id));
        assertEquals("永盛鞋面厂", text(row, R.id.tv_factory_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_total_price_container).getVisibility());
        assertTrue(text(row, R.id.tv_total_price).startsWith("¥"));

        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(2).select();
        awaitIds(rv, "GH001", "GH008", "GX023");

        ((EditText) root.findViewById(R.id.edInput)).setText("永盛");
        awaitIds(rv, "GH008");

        ((EditText) root.findViewById(R.id.edInput)).setText("鸿达");
        awaitIds(rv, "GX023");
        ((RadioButton) root.findViewById(R.id.radioButton0)).performClick();
        waitUntil("parts orders of 鸿达", () -> ids(rv).contains("GH002"));
        for (String id : ids(rv))
        {
            JsonObject order = server.store().supplyOrderState(id);
            assertEquals(id, 0, order.get("type").getAsInt());
            assertEquals(id, 1, order.get("status").getAsInt());
            assertEquals(id, "S001", order.get("supplierId").getAsString());
        }

        // "view more" opens the order's details.
        rows(rv).get(0).findViewById(R.id.tv_view_more).performClick();
        Intent next = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(SupplyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GH002", next.getStringExtra("orderId"));
    }

    @Test
    public void followerSeesSupplyOrdersWithoutPrices()
    {
        loginAs("follower");
        RecyclerView rv = homeTab(1, SupplyOrderListForCompanyFragment.class).requireView().findViewById(R.id.recyclerView);
        // The follower gets the manager's orders, but no row shows a total or a price sign.
        awaitIds(rv, "GH001", "GH003", "GH005", "GH007", "GH008", "GX023");
        for (View row : rows(rv))
        {
            assertEquals(View.GONE, row.findViewById(R.id.ll_total_price_container).getVisibility());
            assertFalse(screenText(row).contains("¥"));
        }
    }

    @Test
    public void soleFactorySeesOnlyOwnPartsOrdersAndPagesWithTheSameFilters()
    {
        loginAs("sole");
        // For the sole factory the supply list is home tab 0.
        SupplyOrderListForFactoryFragment list = homeTab(0, SupplyOrderListForFactoryFragment.class);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerView);
        // Both pages of the all tab: 26 orders.
        waitUntil("all own orders", () -> ids(rv).size() == 26);
        for (String id : ids(rv))
        {
            JsonObject order = server.store().supplyOrderState(id);
            assertEquals(id, "S001", order.get("supplierId").getAsString());
            assertEquals(id, 0, order.get("type").getAsInt());
        }

        // Producing tab: 23 orders, so page two holds 3 more, asked for with the same filters.
        ((TabLayout) list.requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // dataSize doesn't lay out, so the full first page of 20 is seen before the footer can ask
        // for more; the ids call after it lays out and fetches page two.
        waitUntil("producing page one", () -> dataSize(rv) == 20);
        assertTrue(ids(rv).contains("GH002"));
        waitUntil("producing page two", () -> ids(rv).size() == 23);
        List<String> expected = new ArrayList<>(Arrays.asList("GH002"));
        for (int i = 1; i <= 22; i++)
        {
            expected.add(String.format("GX%03d", i));
        }
        // Sorted sets ignore order; since a size of 23 was already awaited, equal sets also rule
        // out a row repeated from page one.
        assertEquals(new TreeSet<>(expected), new TreeSet<>(ids(rv)));
        for (View row : rows(rv))
        {
            // Every row still shows the producing status, so page two was asked for with the
            // producing tab's filter.
            assertEquals("生产中", text(row, R.id.tv_status));
        }
    }

    /** Starts the logged-in user's HomeActivity, selects the tab and returns the fragment it shows. */
    private static <F extends Fragment> F homeTab(int tab, Class<F> cls)
    {
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(tab).select();
        // Keeps the last fragment of the class that has a view; getFragments covers only the
        // activity's own manager, not child fragments.
        Fragment[] found = new Fragment[1];
        waitUntil(cls.getSimpleName(), () ->
        {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            {
                found[0] = cls.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    private static void awaitIds(RecyclerView rv, String... ids)
    {
        // Set equality alone would accept duplicate rows, so the row count must also equal the
        // number of ids given.
        Set<String> expected = new HashSet<>(Arrays.asList(ids));
        waitUntil("rows " + expected, () -> new HashSet<>(ids(rv)).equals(expected) && ids(rv).size() == ids.length);
    }

    /** Lays the list out tall enough for every row (so the load-more footer shows, as at the end of a scroll). */
    private static void showAll(RecyclerView rv)
    {
        // 1080 by 60000 exactly, so every row and the footer get a view holder in these lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
    }

    private static List<View> rows(RecyclerView rv)
    {
        List<View> rows = new ArrayList<>();
        if (rv.getAdapter() == null)
        {
            return rows;
        }
        showAll(rv);
        // Walks every adapter position and skips holders without a tv_id view, such as the footer,
        // so only order rows are returned.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
        {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && h.itemView.findViewById(R.id.tv_id) != null)
            {
                rows.add(h.itemView);
            }
        }
        return rows;
    }

    private static int dataSize(RecyclerView rv)
    {
        // Counts the adapter's data items without laying the list out; throws ClassCastException
        // if the adapter isn't an RcvMultiAdapter.
        return ((RcvMultiAdapter<?>) rv.getAdapter()).getDataSize();
    }

    private static List<String> ids(RecyclerView rv)
    {
        List<String> ids = new ArrayList<>();
        for (View row : rows(rv))
        {
            ids.add(text(row, R.id.tv_id));
        }
        return ids;
    }

    private static String text(View v, int id)
    {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
