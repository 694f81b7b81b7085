/*
 * Drives the login flow through Robolectric. Each test starts a real activity, types and clicks on
 * its views, and waits for the asynchronous backend answer. It then checks the next started
 * activity, the latest toast and the user held by LoginHelper. The fill helper types the form as a
 * user does, so every check runs in the activity's own order. The cached-login test clears the
 * in-memory half of CacheDoubleStaticUtils by reflection, leaving the splash only the stored copy.
 * The last test destroys the screen while a request is out and uses a second login as a marker
 * that earlier answers have arrived.
 */
package com.ixralix.javacode.project.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.splash.SplashActivity;
import com.ixralix.javacode.project.user.service.UserServiceActivity;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;
import com.lwkandroid.lib.core.utils.cache.CacheDoubleStaticUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Launch and login: the login form and its checks, the cached login at start, the agreement pages,
 * the forgotten-password dialog, and no result reaching a destroyed screen.
 */
public class LoginFlowTest extends AppTestBase
{
    /** Types the form as the user does; the agreement box is ticked by clicking it. */
    private static void fill(LoginActivity a, String account, String password, boolean tick)
    {
        ((EditText) a.findViewById(R.id.ed_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.ed_login_password)).setText(password);
        // A click toggles the box rather than setting it, so a second fill with tick true on the
        // same activity would untick it; loginChecksAndFailureEnvelope passes false until its last
        // call so the box ends up ticked exactly once.
        if (tick)
        {
            a.findViewById(R.id.ck_service_agreement).performClick();
        }
    }

    private static String str(int id)
    {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loginLandsOnHome()
    {
        LoginActivity a = start(LoginActivity.class);
        // The account carries surrounding spaces while the assertion below expects "manager", so
        // the test requires the input to be trimmed before it is sent and stored.
        fill(a, " manager ", "123456", true);
        a.findViewById(R.id.btn_login_confirm).performClick();
        // The answer comes back asynchronously; the screen finishing is the sign that it was
        // handled and the next activity was started.
        waitUntil("login screen closes", a::isFinishing);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        UserInfoBean user = LoginHelper.getInstance().getUserInfo();
        assertEquals("manager", user.getAccount());
        assertNotNull(user.getToken());
        assertEquals("王经理", user.getUserName());
    }

    @Test
    public void loginChecksAndFailureEnvelope()
    {
        LoginActivity a = start(LoginActivity.class);
        // Each call leaves exactly one failing input, so the three toasts show the check order:
        // account first, then password, then the agreement box.
        fill(a, "", "123456", false);
        a.findViewById(R.id.btn_login_confirm).performClick();
        assertEquals(str(R.string.please_input_account), toast());

        fill(a, "manager", "", false);
        a.findViewById(R.id.btn_login_confirm).performClick();
        assertEquals(str(R.string.please_input_password), toast());

        fill(a, "manager", "123456", false);
        a.findViewById(R.id.btn_login_confirm).performClick();
        assertEquals(str(R.string.warning_login_after_accept_service_agreement), toast());

        // All local checks pass here, so the wrong password reaches the backend and its error text
        // becomes the toast; the screen stays, nothing is started and no user is stored.
        fill(a, "manager", "wrong", true);
        a.findViewById(R.id.btn_login_confirm).performClick();
        waitUntil("failure toast", () -> "账号或密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(LoginHelper.getInstance().getUserInfo());
    }

    /** Logged out the splash goes to login; after a login it goes home with the login read back from disk. */
    @Test
    public void splashUsesCachedLogin() throws Exception
    {
        // With nothing stored yet, the splash must route to the login screen.
        SplashActivity first = start(SplashActivity.class);
        waitUntil("splash moves on", first::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                     shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The returned bean keeps the token issued at login, so it can be compared with what the
        // splash restores.
        UserInfoBean login = loginAs("follower");
        // A restarted app has only the disk copy: drop the in-memory one.
        Field memory = CacheDoubleStaticUtils.class.getDeclaredField("MEMORY");
        // getDeclaredField throws if the field is renamed, which fails the test instead of letting
        // it pass against a still-filled memory cache.
        memory.setAccessible(true);
        ((Map<?, ?>) memory.get(null)).clear();

        // The same splash started again now finds a stored login, so it routes to home instead.
        SplashActivity splash = start(SplashActivity.class);
        waitUntil("splash moves on", splash::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                     shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        UserInfoBean restored = LoginHelper.getInstance().getUserInfo();
        assertEquals(login.getToken(), restored.getToken());
        assertEquals("follower", restored.getAccount());
        // The role is read back from disk like the token; the follower account carries role 4.
        assertEquals(4, restored.getRoleIntValue());
    }

    @Test
    public void agreementsOpenWithUrlAndTitle()
    {
        LoginActivity a = start(LoginActivity.class);
        // Both links open the same screen class; only the title on screen and the URL its WebView
        // loads tell the two pages apart.
        a.findViewById(R.id.tv_user_agreement).performClick();
        UserServiceActivity page = next(a, UserServiceActivity.class);
        assertTrue(screenText(page.getWindow().getDecorView()).contains(str(R.string.user_agreement_title)));
        assertEquals("https://agreement-host.example/serviceAgreement/",
                     shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        a.findViewById(R.id.tv_privacy_policy).performClick();
        page = next(a, UserServiceActivity.class);
        assertTrue(screenText(page.getWindow().getDecorView()).contains(str(R.string.privacy_policy_title)));
        assertEquals("https://agreement-host.example/privacyAgreement/",
                     shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void forgetPasswordDialogShowsAndCloses()
    {
        LoginActivity a = start(LoginActivity.class);
        a.findViewById(R.id.tv_forget_password).performClick();
        // Showing the dialog goes through a fragment transaction, which only runs once the main
        // looper has been idled.
        idle();
        // The dialog fragment is registered under its class name as tag, so that is how it is
        // found.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(WingsDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.tv_dialog_dismiss).performClick();
        idle();
        // After dismiss and idle the fragment is gone from the manager, not just hidden.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(WingsDialog.class.getName()));
    }

    /** A login answered after its screen is destroyed goes nowhere: no toast, no home, no crash. */
    @Test
    public void noResultAfterScreenDestroyed()
    {
        // Built by hand instead of with start() so the test keeps the controller and can drive the
        // lifecycle down to destroyed.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        fill(a, "manager", "123456", true);
        a.findViewById(R.id.btn_login_confirm).performClick();
        // The login request is still in flight when the screen is destroyed.
        c.pause().stop().destroy();

        // Another round trip on the network, so the first answer would be back and delivered by now.
        loginAs("saler");
        // The stored user now belongs to "saler", which shows the second answer was handled while
        // the first produced neither a toast nor a started activity.
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(toast());
        assertEquals("saler", LoginHelper.getInstance().getUserInfo().getAccount());
    }
}
