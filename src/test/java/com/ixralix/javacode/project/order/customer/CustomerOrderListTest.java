/*
 * Drives the customer order list on the home screen's first tab. It covers filtering by status tab
 * and customer name, page loading through the footer, pull-to-refresh going back to page one, and
 * the smaller rows a follower sees. firstTab logs in, starts home and waits for page one, and ids
 * reads order ids from the adapter so whole lists can be compared. footer and pullToRefresh act
 * like a user scrolling and dragging. pullToRefresh also delivers the spinner's animation end by
 * reflection, because no frames are drawn.
 */
package com.ixralix.javacode.project.order.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Customer order lists on the first home tab: for the company (J12) and for a follower (J13).
 */
public class CustomerOrderListTest extends AppTestBase
{
    /**
     * Set by firstTab; used to read started intents and resources.
     */
    private HomeActivity home;

    @Test
    public void statusTabAndCustomerNameFilterTheCompanyList()
    {
        View page = firstTab("manager");
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        assertEquals("manager may create orders", View.VISIBLE, page.findViewById(R.id.imgNewOrder).getVisibility());

        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 holds the pending orders, listed newest first.
        waitUntil("the pending tab", () -> ids(rv).equals(List.of("KH024", "KH017", "KH010", "KH003")));
        assertEquals("KH024\n" + home.getString(R.string.order_status_pending)
                + "\n2024-05-24 14:30:00\n2024-08-24\n华东鞋业商行\n共5件/60双\n¥5100.00\n查看详情\n", screenText(rowAt(rv, 0)));

        ((EditText) page.findViewById(R.id.edInput)).setText("南方");
        // The name filter applies inside the selected pending tab, so both filters narrow the list
        // together.
        waitUntil("pending orders of 南方百货", () -> ids(rv).equals(List.of("KH017")));

        rowAt(rv, 0).findViewById(R.id.tv_view_more).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("KH017", detail.getStringExtra("orderId"));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilAShortPageAndPullReloadsPageOne() throws Exception
    {
        View page = firstTab("manager");
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        assertEquals(20, ids(rv).size());
        assertEquals("KH025", ids(rv).get(0));
        // Rows run KH025, KH024, KH023, so position 2 is the overdue KH023 and its shipping date
        // turns red, while position 0 keeps the normal colour.
        assertEquals("KH023 is overdue", home.getColor(R.color.red_normal), shippingColor(rv, 2));
        assertEquals(home.getColor(R.color.text_black_normal), shippingColor(rv, 0));

        // The footer coming into view asks for page 2 with the same filters ("all", no name): 5 rows.
        footer(rv);
        waitUntil("page 2", () -> ids(rv).size() == 25);
        assertEquals(List.of("KH005", "KH004", "KH003", "KH002", "KH001"), ids(rv).subList(20, 25));
        // Five rows is fewer than a page of 20, so the footer switches to its no-more-data text
        // and stops asking for pages.
        assertEquals("a short page ends paging", "没有更多数据了", footer(rv));

        // Scrolls back to the top, because a SwipeRefreshLayout only starts a pull when its list
        // cannot scroll further up.
        rowAt(rv, 0);
        pullToRefresh(page.findViewById(R.id.swipeRefreshLayout));
        // The refresh replaces the list with page 1, so the size drops back from 25 to 20.
        waitUntil("page 1 again", () -> ids(rv).size() == 20);
        // Paging starts over: the end of page 1 asks for page 2 again.
        footer(rv);
        waitUntil("page 2 again", () -> ids(rv).size() == 25);
    }

    @Test
    public void followerSeesPendingOrdersWithoutCustomerPriceOrDetailLink()
    {
        RecyclerView rv = firstTab("follower").findViewById(R.id.recyclerView);
        // A follower sees only their own pending orders: two rows.
        waitUntil("own pending orders", () -> ids(rv).size() == 2);
        assertEquals(List.of("KH017", "KH010"), ids(rv));
        View row = rowAt(rv, 0);
        assertEquals("no customer, price or link", "KH017\n" + home.getString(R.string.order_status_pending)
                + "\n2024-05-17 17:30:00\n2024-08-17\n共3件/60双\n", screenText(row));
        // The follower's row has no view-more link view at all: null, not hidden.
        assertNull(row.findViewById(R.id.tv_view_more));
        // Two rows is fewer than 20, so the first page already ends paging.
        assertEquals("a short first page ends paging", "没有更多数据了", footer(rv));
    }

    /** Logs in and returns the view of the home screen's first tab once its list has loaded. */
    private View firstTab(String account)
    {
        loginAs(account);
        home = start(HomeActivity.class);
        // The first tab's fragment is found under the tag "f0".
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull("customer order tab", fragment);
        View page = fragment.requireView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        waitUntil("the orders", () -> !ids(rv).isEmpty());
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView rv)
    {
        List<String> ids = new ArrayList<>();
        for (CustomerOrderListItemBean bean : ((RcvMultiAdapter<CustomerOrderListItemBean>) rv.getAdapter()).getDatas())
        {
            ids.add(bean.getId());
        }
        return ids;
    }


    private static int shippingColor(RecyclerView rv, int position)
    {
        return ((TextView) rowAt(rv, position).findViewById(R.id.tv_estimate_supply_time)).getCurrentTextColor();
    }

    /** Scrolls to the load-more footer (which asks for the next page when idle) and returns its text. */
    private static String footer(RecyclerView rv)
    {
        // The last adapter position is the load-more footer; laying it out brings it into view,
        // which triggers the next page. Trim drops the trailing line break the row text carries.
        return screenText(rowAt(rv, rv.getAdapter().getItemCount() - 1)).trim();
    }

    /**
     * Drags the list down well past the trigger distance and lets go, as a user pulls to refresh. The
     * spinner then settles with a view animation whose end (reached when frames are drawn, which the
     * host doesn't do) starts the refresh: that end is delivered by hand.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception
    {
        // DOWN at y 10, then a MOVE every 30 px up to 900 with event times t+y, then UP at 900 and
        // t+1000: an 890 px drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30)
        {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        // The layout reports refreshing as soon as it is released, before its refresh listener has
        // run.
        assertTrue("pulled far enough", layout.isRefreshing());
        // View.onAnimationEnd is protected, hence the reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Only the layout's ImageView child, its spinner, gets the call; the list child is not an
        // ImageView.
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            if (layout.getChildAt(i) instanceof ImageView)
            {
                end.invoke(layout.getChildAt(i));
            }
        }
    }
}
