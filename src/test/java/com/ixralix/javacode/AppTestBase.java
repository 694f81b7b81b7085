/*
 * Provides the shared harness for the app's Robolectric tests. A StubServer runs for each test
 * class, and its address reaches the app through the app.base.url system property. Every test
 * starts logged out and with FileProvider's static root cache emptied. Tests drive the main looper
 * with idle, poll asynchronous results with waitUntil, log in through LoginHelper with loginAs,
 * and build screens with start or next. The row helpers measure and lay out a RecyclerView by hand
 * so its view holders exist, and screenText flattens the visible texts of a view tree for
 * assertions.
 */
package com.ixralix.javacode;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.stub.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started once per test class on a
 * free loopback port; the app's base-URL setting (system property app.base.url) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    /**
     * One server serves all tests of a class and is set in startServer before any of them runs.
     * Subclasses read server.store() to check what the app sent.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 asks the system for any free port; baseUrl then reports the address actually
        // bound.
        server = StubServer.start("127.0.0.1", 0);
        // The property is set here, before any test method builds an activity.
        System.setProperty("app.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop();
        // Clearing the property keeps the URL of a stopped server from reaching a later test
        // class.
        System.clearProperty("app.base.url");
    }

    /** The login lives in static state that outlasts one test: start each test logged out. */
    @Before
    public void loggedOut()
    {
        LoginHelper.getInstance().setUserInfo(null);
        // Runs whatever the cleared login posted to the main looper, so each test begins from a
        // settled state.
        idle();
    }

    /** FileProvider caches its roots statically, while each test gets new data folders. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException
    {
        // The private static field is reached by reflection. If the field is absent,
        // getDeclaredField throws and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected static void idle()
    {
        // Runs the tasks queued on the paused main looper. Work from network threads shows up only
        // once it posts here, which is why waitUntil calls this every round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper and the network run until the condition holds (20 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition)
    {
        // The deadline uses wall-clock time: 20_000 ms with a 20 ms sleep gives at most about
        // 1,000 rounds, fewer when idle itself takes time.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline)
        {
            idle();
            // The condition is checked after idle, so results that callbacks posted to the main
            // thread are already visible.
            if (condition.getAsBoolean())
            {
                return;
            }
            try
            {
                // Sleeping between rounds gives the server and the app's network threads time to
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e)
            {
                // waitUntil declares no checked exceptions, so an interruption becomes a test
                // failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Logs in through LoginHelper, as the login screen does (password 123456 for every seed user). */
    protected static UserInfoBean loginAs(String account)
    {
        // A one-element array lets the subscriber lambda write the result, because lambdas can
        // only capture effectively final locals.
        UserInfoBean[] result = new UserInfoBean[1];
        LoginHelper.getInstance().login(account, "123456").subscribe(b -> result[0] = b);
        // Waits both for the emitted bean and for LoginHelper to hold that same instance, so
        // screens built afterwards see the login.
        waitUntil("login of " + account, () -> result[0] != null && LoginHelper.getInstance().getUserInfo() == result[0]);
        return result[0];
    }

    protected static <A extends Activity> A start(Class<A> cls)
    {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
    }

    protected static <A extends Activity> A start(Intent intent, Class<A> cls)
    {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and shown.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    protected static <A extends Activity> A next(Activity from, Class<A> cls)
    {
        // getNextStartedActivity takes the oldest queued start request, so a second call returns
        // the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent, cls);
    }

    protected static String toast()
    {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id)
    {
        // The view must exist and be a TextView; otherwise this fails with a NullPointerException
        // or ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scrolls the row into view, lays the list out and returns the row's view. */
    protected static View rowAt(RecyclerView rv, int position)
    {
        // After the scroll, idle lets the list process it. The list is then measured and laid out
        // at its own current size so the holder at this position gets bound; a list of zero size
        // binds nothing and the assertion fails.
        rv.scrollToPosition(position);
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row showing the given deliver order id, once the list shows it (every row laid out at once). */
    protected static View rowOfOrder(RecyclerView rv, String id)
    {
        View[] row = new View[1];
        // The lambda stores the last lookup, so the row seen on the successful round is the one
        // returned.
        waitUntil("a row for " + id, () -> (row[0] = findOrderRow(rv, id)) != null);
        return row[0];
    }

    private static View findOrderRow(RecyclerView rv, String id)
    {
        // A 1080 x 20000 px layout binds every row that fits in 20000 px at once, so the search
        // doesn't depend on scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
        {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView tv = h == null ? null : h.itemView.findViewById(R.id.tv_order_id);
            // A suffix match means a row showing extra text before the id still matches.
            if (tv != null && tv.getText().toString().endsWith(id))
            {
                return h.itemView;
            }
        }
        return null;
    }

    /** Every text the view tree shows, one per line: for asserting what the user sees. */
    protected static String screenText(View v)
    {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out)
    {
        // Both INVISIBLE and GONE cut off the whole subtree, whatever the children's own
        // visibility.
        if (v.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // Subclasses such as Button and EditText count as TextViews too.
        if (v instanceof TextView)
        {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup)
        {
            // Children are visited depth-first in child order, which fixes the order of the output
            // lines.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
