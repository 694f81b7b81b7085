/*
 * Drives the Mine tab screens against the shared test backend. Each test logs in through
 * AppTestBase, starts or reaches an activity, fills fields with type, and clicks its buttons. It
 * then asserts both the toast and the state the backend store holds for that account. Local
 * validation warnings are asserted right after the click, so they must appear within it, while
 * backend answers are awaited with waitUntil. Failure cases also check that the screen stays open
 * and that the stored data is unchanged.
 */
package com.ixralix.javacode.project.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.feedback.FeedbackActivity;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.login.LoginActivity;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.user.info.ModifyUserInfoActivity;
import com.ixralix.javacode.project.user.pwd.ModifyPasswordActivity;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mine tab and what it leads to: own profile, logout, profile and password edits, feedback.
 * Each test uses its own account, as they share one server.
 */
public class UserProfileTest extends AppTestBase
{
    /**
     * Reads the text from the app's resources, so assertions follow the string resources instead
     * of copying their wording.
     */
    private static String str(int id)
    {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sets the text straight on the field, with no key events. The id must name an EditText on
     * that activity, otherwise the cast or the missing view fails the test.
     */
    private static void type(Activity a, int id, String text)
    {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Home for the logged-in user with its Mine tab selected. */
    private static HomeActivity mineTab(int index)
    {
        // index is the Mine tab's position, which differs between the accounts used here (2 for
        // saler and sole, 4 for financer). getTabAt gives null for a position past the last tab,
        // so a wrong index fails with a NullPointerException.
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(index).select();
        // Selecting the tab is not relied on to build the Mine page at once; the logout button
        // turning up is taken as the sign that its views exist.
        waitUntil("mine tab", () -> home.findViewById(R.id.btn_logout) != null);
        return home;
    }

    /**
     * Searches depth-first from v for the first TextView whose text equals text, Buttons included,
     * and gives null when none matches. contentEquals also matches styled CharSequence text. For a
     * view that is not a ViewGroup, the loop condition is false at once, so no children are read.
     */
    private static View withText(View v, String text)
    {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
        {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
        {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mineTabShowsOwnProfile()
    {
        loginAs("saler");
        HomeActivity home = mineTab(2);
        // Expected values are the saler account's data held by the backend.
        assertEquals("张销售", text(home, R.id.tv_nickname));
        assertEquals("13800000003", text(home, R.id.tv_phone));
    }

    /** Logout confirmed in the dialog opens login; later requests go without the token and get the 401. */
    @Test
    public void logoutOpensLoginAndDropsToken()
    {
        loginAs("financer");
        HomeActivity home = mineTab(4);
        home.findViewById(R.id.btn_logout).performClick();
        idle();
        // WingsDialog is looked up with its class name as tag. When no dialog is shown this is
        // null and the next line throws.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(WingsDialog.class.getName());
        assertTrue(screenText(dialog.getView()).contains(str(R.string.warning_logout)));
        // Clicks the dialog's confirm button, found by its text. If no view has that text,
        // withText gives null and the click throws a NullPointerException.
        withText(dialog.getView(), str(R.string.confirm)).performClick();
        waitUntil("home closes", home::isFinishing);
        // getNextStartedActivity gives the intent home started, so this proves login was requested
        // without running it.
        assertEquals(LoginActivity.class.getName(),
                     shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(LoginHelper.getInstance().getUserInfo());

        // Feedback is started directly, since home has finished; its submit is the request that
        // must be refused.
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.ed_feedback_content, "after logout");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The message is matched as a literal, not a resource, and waitUntil keeps polling until
        // the answer arrives.
        waitUntil("401 toast", () -> "登录已失效，请重新登录".equals(toast()));
        // A refused submit leaves the screen open for another try.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void editProfileAndItsChecks()
    {
        loginAs("follower2");
        ModifyUserInfoActivity a = start(ModifyUserInfoActivity.class);
        assertEquals("钱跟单", text(a, R.id.ed_user_name));
        assertEquals("13800000007", text(a, R.id.ed_phone));

        // Each check is tried alone: the name is emptied first, then refilled before the phone is
        // emptied, so only one warning applies at a time. The toast is read straight after the
        // click, so these checks run before any request.
        type(a, R.id.ed_user_name, "");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals(str(R.string.warning_user_name_empty), toast());
        type(a, R.id.ed_user_name, "钱新");
        type(a, R.id.ed_phone, "");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals(str(R.string.warning_user_phone_empty), toast());

        // With both fields valid, the save goes to the backend and the screen closes on success.
        type(a, R.id.ed_phone, "13900000007");
        a.findViewById(R.id.tv_save).performClick();
        waitUntil("edit screen closes", a::isFinishing);
        assertEquals(str(R.string.modify_success), toast());
        // The backend store and the cached LoginHelper user must both hold the new values.
        JsonObject user = server.store().userState("follower2");
        assertEquals("钱新", user.get("userName").getAsString());
        assertEquals("13900000007", user.get("phone").getAsString());
        assertEquals("钱新", LoginHelper.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void changePasswordThenLoginWithIt()
    {
        loginAs("instep2");
        ModifyPasswordActivity a = start(ModifyPasswordActivity.class);
        type(a, R.id.ed_old_password, "123456");
        type(a, R.id.ed_new_password, "654321");
        type(a, R.id.ed_confirm_password, "654321");
        a.findViewById(R.id.tv_save).performClick();
        waitUntil("password screen closes", a::isFinishing);
        assertEquals(str(R.string.modify_success), toast());

        // One-element arrays let the lambda hand back the result and the thread it ran on.
        UserInfoBean[] again = new UserInfoBean[1];
        Thread[] on = new Thread[1];
        // A fresh login with the new password proves the backend stored it.
        LoginHelper.getInstance().login("instep2", "654321").subscribe(b ->
        {
            again[0] = b;
            on[0] = Thread.currentThread();
        });
        waitUntil("login with the new password", () -> again[0] != null);
        assertEquals("吴厂长", again[0].getUserName());
        // Answers reach their subscriber on the main thread, where the screens may touch their views.
        assertEquals(Looper.getMainLooper().getThread(), on[0]);
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword()
    {
        loginAs("instep");
        ModifyPasswordActivity a = start(ModifyPasswordActivity.class);
        // Each row pairs the expected warning with the index into fields of the one field left
        // empty. For example, row {warning_new_password_empty, 1} fills old and confirm with
        // 111111 and leaves new empty.
        int[][] cases = {{R.string.warning_old_password_empty, 0}, {R.string.warning_new_password_empty, 1},
                         {R.string.warning_confirm_password_empty, 2}};
        int[] fields = {R.id.ed_old_password, R.id.ed_new_password, R.id.ed_confirm_password};
        for (int[] c : cases)
        {
            for (int f = 0; f < fields.length; f++)
            {
                type(a, fields[f], f == c[1] ? "" : "111111");
            }
            a.findViewById(R.id.tv_save).performClick();
            assertEquals(str(c[0]), toast());
        }
        // After the loop, old and new still hold 111111 from the last row, so confirm 222222 now
        // differs from new.
        type(a, R.id.ed_confirm_password, "222222");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals(str(R.string.warning_password_not_same), toast());

        // All fields now pass the local checks, but 111111 is not this account's password, so the
        // backend refuses it and keeps 123456.
        type(a, R.id.ed_confirm_password, "111111");
        a.findViewById(R.id.tv_save).performClick();
        waitUntil("failure toast", () -> "原密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("123456", server.store().userState("instep").get("password").getAsString());
    }

    /** Mine opens feedback; empty text warns; sent text reaches the backend under the logged-in user. */
    @Test
    public void sendFeedback()
    {
        UserInfoBean user = loginAs("sole");
        HomeActivity home = mineTab(2);
        home.findViewById(R.id.btn_feedback).performClick();
        // next gives the FeedbackActivity that home started.
        FeedbackActivity a = next(home, FeedbackActivity.class);

        // Content is still empty here, so the warning shows within the click.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(str(R.string.warning_feedback_empty), toast());

        type(a, R.id.ed_feedback_content, "鞋底颜色不对");
        a.findViewById(R.id.tv_submit).performClick();
        waitUntil("feedback screen closes", a::isFinishing);
        assertEquals(str(R.string.feedback_success), toast());
        // The store holds the feedback of every test on the shared server. Any entry with this
        // content and this user's id therefore passes, with ids compared as strings.
        boolean held = false;
        for (JsonElement f : server.store().feedbackState())
        {
            held |= "鞋底颜色不对".equals(f.getAsJsonObject().get("content").getAsString())
                    && user.getId().equals(f.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue("backend holds the feedback of " + user.getId(), held);
    }
}
