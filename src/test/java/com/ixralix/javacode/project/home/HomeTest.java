/*
 * Covers start-up and the home screen. The launcher intent from the manifest leads through
 * SplashActivity to login or home, and each seed account sees its own home tabs and page
 * fragments. A type-6 message's link switches the instep home to its receive tab, and every
 * activity in the manifest can be built and shown. shownFragment finds the current ViewPager2 page
 * by its adapter tag, and assertViewsFound checks by reflection that every @FindView field of a
 * screen or fragment got a view. Tests that cover several accounts call loggedOut between them,
 * because the login state is static.
 */
package com.ixralix.javacode.project.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.BusEventBean;
import com.ixralix.javacode.bean.PushMessageListItemBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.project.login.LoginActivity;
import com.ixralix.javacode.project.message.MessageListFragment;
import com.ixralix.javacode.project.order.customer.list.company.CustomerOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.customer.list.follower.CustomerOrderListForFollowerFragment;
import com.ixralix.javacode.project.order.deliver.list.factory.DeliverOrderListForFactoryFragment;
import com.ixralix.javacode.project.order.supply.list.company.SupplyOrderListForCompanyFragment;
import com.ixralix.javacode.project.order.supply.list.factory.SupplyOrderListForFactoryFragment;
import com.ixralix.javacode.project.rede.ReceiveAndDeliverFragment;
import com.ixralix.javacode.project.rede.parts.PartsReceiveOrderListFragment;
import com.ixralix.javacode.project.splash.SplashActivity;
import com.ixralix.javacode.project.stock.list.factory.StockListForFactoryFragment;
import com.ixralix.javacode.project.stock.list.manager.StockListForManagerFragment;
import com.ixralix.javacode.project.user.mine.MineFragment;
import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.utils.common.BusUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Start-up from the manifest, each role's home tabs, and the bus event that opens the receive tab. */
public class HomeTest extends AppTestBase
{
    @Test
    public void launcherIsSplashThenLoginOrHome()
    {
        // The launch intent resolves to the manifest's launcher activity for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = start(launch, SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());

        // A cached login leads the splash to the home instead.
        loginAs("saler");
        splash = start(launch, SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
    }

    @Test
    public void eachRoleSeesItsTabs()
    {
        // Each row holds an account, its expected tab titles in order, and the page fragment class
        // for each tab. The manager and financer rows are identical.
        Object[][] roles = {
                {"manager", new String[]{"客户订单", "供货单", "库存", "消息", "我的"}, new Class<?>[]{
                        CustomerOrderListForCompanyFragment.class, SupplyOrderListForCompanyFragment.class,
                        StockListForManagerFragment.class, MessageListFragment.class, MineFragment.class}},
                {"financer", new String[]{"客户订单", "供货单", "库存", "消息", "我的"}, new Class<?>[]{
                        CustomerOrderListForCompanyFragment.class, SupplyOrderListForCompanyFragment.class,
                        StockListForManagerFragment.class, MessageListFragment.class, MineFragment.class}},
                {"saler", new String[]{"客户订单", "消息", "我的"}, new Class<?>[]{
                        CustomerOrderListForCompanyFragment.class, MessageListFragment.class, MineFragment.class}},
                {"follower", new String[]{"客户订单", "供货单", "消息", "我的"}, new Class<?>[]{
                        CustomerOrderListForFollowerFragment.class, SupplyOrderListForCompanyFragment.class,
                        MessageListFragment.class, MineFragment.class}},
                {"sole", new String[]{"供货单", "消息", "我的"}, new Class<?>[]{
                        SupplyOrderListForFactoryFragment.class, MessageListFragment.class, MineFragment.class}},
                {"instep", new String[]{"供货单", "收发货", "库存", "消息", "我的"}, new Class<?>[]{
                        SupplyOrderListForFactoryFragment.class, ReceiveAndDeliverFragment.class,
                        StockListForFactoryFragment.class, MessageListFragment.class, MineFragment.class}},
        };
        for (Object[] role : roles)
        {
            String account = (String) role[0];
            String[] titles = (String[]) role[1];
            Class<?>[] fragments = (Class<?>[]) role[2];
            // @Before runs only once per test method, so each account in the loop must log out
            // explicitly.
            loggedOut();
            loginAs(account);
            // visible() attaches the window, so the pager can lay out and resume its pages.
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
            TabLayout tabs = home.get().findViewById(R.id.tl_home);
            assertEquals(account, titles.length, tabs.getTabCount());
            for (int i = 0; i < titles.length; i++)
            {
                assertEquals(account + " tab " + i, titles[i], tabs.getTabAt(i).getText().toString());
                tabs.getTabAt(i).select();
                // idle lets the pager switch pages and create the fragment before it is checked.
                idle();
                Fragment shown = shownFragment(home.get());
                assertEquals(account + " tab " + i, fragments[i], shown.getClass());
                // Only the page on screen is expected to be resumed.
                assertTrue(account + " tab " + i, shown.isResumed());
                assertViewsFound(account + " tab " + i, shown);
            }
            // The home is taken through pause, stop and destroy before the next account builds a
            // new one.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void instepMessageLinkOpensReceiveTab()
    {
        loginAs("instep");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        TabLayout tabs = home.get().findViewById(R.id.tl_home);
        // Tab 3 of the instep home is the message list.
        tabs.getTabAt(3).select();
        idle();
        RecyclerView list = shownFragment(home.get()).getView().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<PushMessageListItemBean> rows = ((RcvSingleAdapter<PushMessageListItemBean>) list.getAdapter()).getDatas();
        // The rows arrive from the server, so the test waits until the adapter's data is not
        // empty.
        waitUntil("messages", () -> !rows.isEmpty());
        int row = 0;
        // The first message of type 6 is used; the assertion below fails if there is none.
        while (row < rows.size() && rows.get(row).getType() != 6)
        {
            row++;
        }
        assertTrue("a type-6 message", row < rows.size());
        list.scrollToPosition(row);
        // The list is laid out by hand so the holder at the chosen position is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View link = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_view_detail);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        idle();
        // The link should switch the pager and the tab bar to index 1, the receive page, without
        // starting any activity.
        assertEquals(1, ((ViewPager2) home.get().findViewById(R.id.vp_home)).getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(ReceiveAndDeliverFragment.class, shownFragment(home.get()).getClass());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.pause().stop().destroy();

        // A home without a receive tab stays where it is.
        loggedOut();
        loginAs("sole");
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        ((TabLayout) home.get().findViewById(R.id.tl_home)).getTabAt(1).select();
        idle();
        // The event is posted directly with value 1; for the sole account, tab 1 is already
        // selected.
        BusUtils.post("BUS_EVENT", new BusEventBean(1));
        idle();
        // Sole's home has no receive page, so the pager is expected to stay on item 1.
        assertEquals(1, ((ViewPager2) home.get().findViewById(R.id.vp_home)).getCurrentItem());
        home.pause().stop().destroy();
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception
    {
        StockListItemBean stock = new StockListItemBean();
        stock.setProductId("P001");
        stock.setSupplierId("S002");
        // Screens that can't open without input get their extras here, keyed by simple class name.
        Map<String, Intent> extras = new HashMap<>();
        extras.put("FactoryInfoActivity", new Intent().putExtra("supplierId", "S002"));
        extras.put("UserServiceActivity", new Intent()
                .putExtra("url_address", "https://example.com/agreement").putExtra("title", "用户协议"));
        extras.put("CreateCustomerOrderActivity", new Intent().putExtra("type", 0));
        extras.put("CustomerOrderDetailActivity", new Intent().putExtra("orderId", "KH001").putExtra("tabIndex", 0));
        extras.put("SupplyOrderDetailActivity", new Intent().putExtra("orderId", "GH001").putExtra("tabIndex", 0));
        extras.put("DeliverConfirmActivity", new Intent().putExtra("orderId", "GH001"));
        extras.put("EvidenceDetailActivity", new Intent()
                .putExtra("mode", 1).putExtra("oid", "FH001").putExtra("s_type", 1));
        extras.put("PickProductListActivity", new Intent().putExtra("type", 0));
        extras.put("StockDetailActivity", new Intent().putExtra("item", stock).putExtra("type", 0));
        extras.put("StockEnteringActivity", new Intent().putExtra("item", stock).putExtra("type", 0));
        extras.put("StockRecordActivity", new Intent().putExtra("item", stock));
        // The picker has no view: it asks for a chooser, the camera's file shared via the FileProvider.
        extras.put("ImagePickerActivity", new Intent().putExtra("needCamera", true));

        loginAs("manager");
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The expected names are the keys above plus the screens that open without extras.
        Set<String> names = new TreeSet<>(extras.keySet());
        names.addAll(Arrays.asList("SplashActivity", "AliPushPopupActivity", "LoginActivity", "HomeActivity",
                "FeedbackActivity", "CustomerInfoListActivity", "FollowerInfoListActivity",
                "ModifyUserInfoActivity", "ModifyPasswordActivity"));
        Set<String> declaredNames = new TreeSet<>();
        for (ActivityInfo info : declared)
        {
            // Only the simple name is kept: for a.b.SplashActivity the text after the last dot is
            // SplashActivity.
            declaredNames.add(info.name.substring(info.name.lastIndexOf('.') + 1));
        }
        // The sets must be equal, so a newly declared activity makes this fail until it is added
        // to this test.
        assertEquals(names, declaredNames);
        for (ActivityInfo info : declared)
        {
            // asSubclass throws ClassCastException if a declared class isn't an Activity.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, cls);
            if (extras.containsKey(cls.getSimpleName()))
            {
                intent.putExtras(extras.get(cls.getSimpleName()));
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
            idle();
            // The picker shows no content of its own, so for it only the started chooser is
            // checked.
            if (c.get() instanceof ImagePickerActivity)
            {
                assertEquals(Intent.ACTION_CHOOSER, shadowOf(c.get()).getNextStartedActivity().getAction());
            } else
            {
                View content = c.get().findViewById(android.R.id.content);
                // A content view with at least one child means the screen set its layout.
                assertTrue(info.name, content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0);
                assertViewsFound(info.name, c.get());
            }
            c.pause().stop().destroy();
        }

        // The instep home's receive tab holds one list per delivery status.
        loggedOut();
        loginAs("instep");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        ((TabLayout) home.get().findViewById(R.id.tl_home)).getTabAt(1).select();
        idle();
        Fragment rede = shownFragment(home.get());
        TabLayout statuses = rede.getView().findViewById(R.id.tabLayout);
        // The receive page holds 7 status tabs: the first two show the parts receive list, the
        // rest the deliver list.
        assertEquals(7, statuses.getTabCount());
        for (int i = 0; i < statuses.getTabCount(); i++)
        {
            statuses.getTabAt(i).select();
            idle();
            // Status lists are swapped inside fl_container in the page's child fragment manager.
            Fragment list = rede.getChildFragmentManager().findFragmentById(R.id.fl_container);
            assertEquals("status tab " + i, i < 2 ? PartsReceiveOrderListFragment.class
                    : DeliverOrderListForFactoryFragment.class, list.getClass());
            assertTrue(list.isResumed());
            assertViewsFound("status tab " + i, list);
        }
        home.pause().stop().destroy();
    }

    private static Intent awaitNext(Activity from)
    {
        Intent[] next = new Intent[1];
        // The splash may start its next screen later, so the started intent is polled and taken
        // off the queue.
        waitUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The page ViewPager2 shows: FragmentStateAdapter tags it "f" + its item id. */
    private static Fragment shownFragment(FragmentActivity home)
    {
        int current = ((ViewPager2) home.findViewById(R.id.vp_home)).getCurrentItem();
        // The current position is used as the item id, and the lookup relies on that.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("f" + current);
        assertNotNull("page " + current, f);
        return f;
    }

    /** Every @FindView field found its view (the injector skips missing ids silently). */
    private static void assertViewsFound(String where, Object target)
    {
        // Walks from the object's class up the superclasses and stops at the first class whose
        // name begins with android, which covers android.* and androidx.* classes.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                if (field.isAnnotationPresent(FindView.class))
                {
                    field.setAccessible(true);
                    try
                    {
                        assertNotNull(where + ": view of " + c.getSimpleName() + "." + field.getName(), field.get(target));
                    } catch (IllegalAccessException e)
                    {
                        // setAccessible was called just before, so this only converts the checked
                        // exception into a test failure.
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }
}
