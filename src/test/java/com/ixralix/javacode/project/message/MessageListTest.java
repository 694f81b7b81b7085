/*
 * Checks the home screen's message tab: how rows read, which rows show the view-detail link, and
 * where that link leads. messageList logs in, selects the tab and waits for the first page. It
 * keeps the home activity in a field that clickDetail and the toast checks read from, so every
 * test calls it first. data and indexOf read the adapter's list, letting tests address rows by
 * message type instead of fixed positions.
 */
package com.ixralix.javacode.project.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.PushMessageListItemBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.order.customer.detail.CustomerOrderDetailActivity;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.project.stock.detail.StockDetailActivity;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The message tab (J10, J11): reading messages and opening what a message is about.
 */
public class MessageListTest extends AppTestBase
{
    /**
     * Set by messageList; clickDetail reads started intents from this activity and the tests read
     * string resources through it.
     */
    private HomeActivity home;

    @Test
    public void rowsShowMessagesWithDetailLinkForTypesZeroToThree()
    {
        RecyclerView rv = messageList("manager", 3);
        List<PushMessageListItemBean> data = data(rv);
        // Twenty rows is a full page, so more rows exist beyond it.
        assertEquals("a full first page", 20, data.size());
        assertEquals("新客户订单\n2024-05-25 15:30:00\n客户订单KH025已创建，请跟进\n查看详情\n", screenText(rowAt(rv, 0)));
        // Types up to 3 expect the link VISIBLE, while 4 and 5 expect INVISIBLE rather than GONE.
        for (int type : new int[]{0, 2, 3, 4, 5})
        {
            View link = rowAt(rv, indexOf(data, type)).findViewById(R.id.tv_view_detail);
            assertEquals("link for type " + type, type <= 3 ? View.VISIBLE : View.INVISIBLE, link.getVisibility());
        }
    }

    @Test
    public void typeSixLinkOnlyForRoleSix()
    {
        RecyclerView rv = messageList("instep", 3);
        int six = indexOf(data(rv), 6);
        assertEquals(View.VISIBLE, rowAt(rv, six).findViewById(R.id.tv_view_detail).getVisibility());

        // The seed sends type 6 to role 6 only: the same rows for another role must hide the link.
        UserInfoBean user = LoginHelper.getInstance().getUserInfo();
        // Changing the role on the stored user and rebinding shows the link is decided from the
        // current user's role at bind time, not from a value taken when the list loaded.
        user.setRole(4);
        LoginHelper.getInstance().setUserInfo(user);
        idle();
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(View.INVISIBLE, rowAt(rv, six).findViewById(R.id.tv_view_detail).getVisibility());
    }

    @Test
    public void viewDetailOpensWhatTheMessageIsAbout()
    {
        RecyclerView rv = messageList("manager", 3);
        // Type 1 rows are on page 2: reaching the end of the list loads it.
        rowAt(rv, rv.getAdapter().getItemCount() - 1);
        // Page 1 holds 20 rows and page 2 adds 12, so a size of 32 means page 2 has arrived.
        waitUntil("page 2 of the messages", () -> data(rv).size() == 32);
        List<PushMessageListItemBean> data = data(rv);

        // Type 0 opens the customer order detail for the order the message names, on tab 0.
        Intent order = clickDetail(rv, indexOf(data, 0));
        assertEquals(CustomerOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("KH025", order.getStringExtra("orderId"));
        assertEquals(0, order.getIntExtra("tabIndex", -1));

        Intent supply = clickDetail(rv, indexOf(data, 1));
        assertEquals(SupplyOrderDetailActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals("GH004", supply.getStringExtra("orderId"));
        assertEquals(0, supply.getIntExtra("tabIndex", -1));

        // Type 2 asks for tab 3, which the supply order screen shows as its deliver-order tab.
        SupplyOrderDetailActivity deliver = start(clickDetail(rv, indexOf(data, 2)), SupplyOrderDetailActivity.class);
        assertEquals("GH001", deliver.getIntent().getStringExtra("orderId"));
        TabLayout tabs = deliver.findViewById(R.id.tabLayout);
        assertEquals(deliver.getString(R.string.label_deliver_order),
                tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // Type 3 opens the stock detail with the product and supplier as a parcelable item; type 2
        // in that intent selects the parts stock.
        Intent stock = clickDetail(rv, indexOf(data, 3));
        assertEquals(StockDetailActivity.class.getName(), stock.getComponent().getClassName());
        StockListItemBean item = stock.getParcelableExtra("item");
        assertEquals("SO01", item.getProductId());
        assertEquals("S002", item.getSupplierId());
        assertEquals("parts stock", 2, stock.getIntExtra("type", -1));

        for (int type : new int[]{4, 5})
        {
            // Reset so the toast read belongs to this click and not to the previous pass of the
            // loop.
            ShadowToast.reset();
            // Types 4 and 5 start nothing and only show the not-supported warning.
            assertNull(clickDetail(rv, indexOf(data, type)));
            assertEquals(home.getString(R.string.warning_app_not_support_for_message), toast());
        }
    }

    /** Logs in, opens the message tab of the home screen and waits for the first page. */
    private RecyclerView messageList(String account, int tab)
    {
        loginAs(account);
        home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(tab).select();
        idle();
        // The tab's fragment is looked up by the tag "f" plus its position; null means the page
        // for that tab was never created.
        MessageListFragment fragment = (MessageListFragment) home.getSupportFragmentManager().findFragmentByTag("f" + tab);
        assertNotNull("message tab", fragment);
        RecyclerView rv = fragment.requireView().findViewById(R.id.recyclerView);
        // Messages arrive asynchronously, so the list may still be empty right after the tab is
        // selected.
        waitUntil("the messages", () -> !data(rv).isEmpty());
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<PushMessageListItemBean> data(RecyclerView rv)
    {
        return ((RcvMultiAdapter<PushMessageListItemBean>) rv.getAdapter()).getDatas();
    }

    /**
     * Returns the first row of the given type; a seed without that type fails with a readable
     * AssertionError instead of an index error.
     */
    private static int indexOf(List<PushMessageListItemBean> data, int type)
    {
        for (int i = 0; i < data.size(); i++)
        {
            if (data.get(i).getType() == type)
            {
                return i;
            }
        }
        throw new AssertionError("no message of type " + type);
    }


    /** Taps the row's "view detail" link; returns the activity it asked for, if any. */
    private Intent clickDetail(RecyclerView rv, int position)
    {
        // Idling runs the click's work before the intent is read; null comes back when the click
        // started nothing.
        rowAt(rv, position).findViewById(R.id.tv_view_detail).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
