/*
 * Covers the instep factory's parts receiving list: putting a delivered order in stock, and paging
 * the waiting list. The first test works on the seeded delivery PJ003 and checks the server's
 * store for the new status and stock. The second first creates 21 more deliveries by calling the
 * server's HTTP API as the sole factory, then lays the list out to pull in a second page. Both
 * reach the list through openReceiveTab and list, which log in as instep, select home tab 1 and
 * search the fragment tree, nested managers included, for the resumed list fragment.
 */
package com.ixralix.javacode.project.rede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.rede.parts.PartsReceiveOrderListFragment;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * J29: the instep factory receives parts from the sole factory (receive &amp; deliver tab, status
 * tabs "wait receive" = code -2 and "received" = -1), and the list pages on with the same status.
 */
public class PartsReceiveOrderListTest extends AppTestBase
{
    @Test
    public void instepFactoryPutsDeliveredPartsInStock()
    {
        // Checked before the click, so any stock found later can only come from this receipt.
        assertNull("no stock of that sole yet", server.store().stockState("S002", "SO02"));
        HomeActivity home = openReceiveTab();
        TabLayout statusTabs = home.findViewById(R.id.tabLayout);
        assertEquals(0, statusTabs.getSelectedTabPosition());
        assertEquals(home.getString(R.string.order_status_wait_receive), statusTabs.getTabAt(0).getText().toString());

        RecyclerView rv = list(home);
        View putInStock = rowOfOrder(rv, "PJ003").findViewById(R.id.tv_put_in_stock);
        assertEquals(View.VISIBLE, putInStock.getVisibility());
        putInStock.performClick();
        waitUntil("the receive toast", () -> home.getString(R.string.receive_parts_success).equals(toast()));
        // Once received, the delivery's status in the store becomes 2.
        assertEquals(2, server.store().deliverOrderState("PJ003").get("status").getAsInt());
        // PJ003 carries 2 cases of product P002 (red, 36), whose sole SO02 is white.
        JsonObject sku = server.store().stockState("S002", "SO02").getAsJsonArray("skus").get(0).getAsJsonObject();
        // Colour, size and case count of the first stock SKU are joined into one string so they
        // are compared at once.
        assertEquals("白/36 x2", sku.get("colour").getAsString() + "/" + sku.get("yards").getAsString()
                + " x" + sku.get("piece").getAsInt());

        // The list reloads, and the order moves to the "received" tab, where it can't be received again.
        waitUntil("PJ003 gone from the waiting list", () -> ids(rv).size() > 0 && !ids(rv).contains("PJ003"));
        statusTabs.getTabAt(1).select();
        // idle lets the tab's request and binding finish before the row is looked up.
        idle();
        View received = rowOfOrder(list(home), "PJ003");
        assertEquals(View.GONE, received.findViewById(R.id.tv_put_in_stock).getVisibility());
    }

    @Test
    public void secondPageKeepsTheWaitingStatus() throws Exception
    {
        // The sole factory sends 21 more parts deliveries to the instep factory, one case each.
        String token = loginAs("sole").getToken();
        // Confirms GH004 before any shipments are entered against it.
        call(token, "GET", "/app/supply/order/confirm/GH004", null);
        // Each line gives order, product, colour, size and count, with one POST of one piece per
        // count, so 5 + 2 + 8 + 6 = 21 deliveries.
        String[][] lines = {{"GH002", "P001", "黑", "40", "5"}, {"GH002", "P002", "红", "36", "2"},
                {"GH004", "P003", "白", "30", "8"}, {"GH004", "P004", "黑", "40", "6"}};
        for (String[] l : lines)
        {
            for (int i = 0; i < Integer.parseInt(l[4]); i++)
            {
                call(token, "POST", "/app/sole/invoice/info/shipment/entry", "{\"supplyOrderId\":\"" + l[0]
                        + "\",\"shippingOrderNo\":\"T6\",\"productList\":[{\"productId\":\"" + l[1]
                        + "\",\"colour\":\"" + l[2] + "\",\"yards\":\"" + l[3] + "\",\"piece\":1}]}");
            }
        }

        RecyclerView rv = list(openReceiveTab());
        // ids counts distinct ids, so 20 means a full first page without repeats.
        waitUntil("the first page", () -> ids(rv).size() == 20);
        // Laying every row out brings the load-more footer into view, which asks for page two.
        waitUntil("the second page", () -> layOut(rv) && data(rv).size() > 20);
        Set<String> seen = new HashSet<>();
        // Every item on both pages has status 1 and each id appears once, so page two kept the
        // waiting filter and did not repeat page one.
        for (DeliverOrderListItem item : data(rv))
        {
            assertEquals(item.getId(), 1, item.getStatus());
            assertTrue("twice: " + item.getId(), seen.add(item.getId()));
        }
    }

    private static void call(String token, String method, String path, String json) throws Exception
    {
        // Sends the token as a header; a null body means GET, anything else a JSON POST.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("token", token);
        b = json == null ? b.GET() : b.header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        // The reply's code field must be 200, and the whole body is the failure message.
        assertEquals(body, 200, JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt());
    }

    /** The instep factory's home with its receive &amp; deliver tab open. */
    private static HomeActivity openReceiveTab()
    {
        loginAs("instep");
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(1).select();
        // idle lets the tab switch create and attach its fragments.
        idle();
        return home;
    }

    private static RecyclerView list(HomeActivity a)
    {
        Fragment[] found = new Fragment[1];
        // The assignment inside the condition stores the match, and the wait also needs the
        // fragment's view to exist.
        waitUntil("the parts receive list", () -> (found[0] = find(a.getSupportFragmentManager().getFragments())) != null
                && found[0].getView() != null);
        return found[0].getView().findViewById(R.id.recyclerView);
    }

    private static Fragment find(List<Fragment> fragments)
    {
        for (Fragment f : fragments)
        {
            // Only a resumed list fragment counts; any other added fragment is searched through
            // its child manager, depth first, and the first match wins.
            Fragment inner = f instanceof PartsReceiveOrderListFragment && f.isResumed() ? f
                    : f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null)
            {
                return inner;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<DeliverOrderListItem> data(RecyclerView rv)
    {
        return ((RcvMultiAdapter<DeliverOrderListItem>) rv.getAdapter()).getDatas();
    }

    private static Set<String> ids(RecyclerView rv)
    {
        // A set, so duplicate ids collapse; the duplicate check reads data instead.
        Set<String> ids = new HashSet<>();
        for (DeliverOrderListItem item : data(rv))
        {
            ids.add(item.getId());
        }
        return ids;
    }


    /**
     * Always returns true so it can sit inside a wait condition and lay the list out again, 20000
     * pixels high, on every poll.
     */
    private static boolean layOut(RecyclerView rv)
    {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return true;
    }

}
