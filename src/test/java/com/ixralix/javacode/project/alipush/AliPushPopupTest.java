/*
 * Checks how the app handles an intent carrying PopupNotifyClick title, summary and ext extras.
 * The popup activity should show one composed line and toast the same line, and the splash screen
 * should still move on to login when opened with these extras.
 */
package com.ixralix.javacode.project.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.login.LoginActivity;
import com.ixralix.javacode.project.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A push notification opened from the tray, as the push SDK hands it to the app. */
public class AliPushPopupTest extends AppTestBase
{
    private static Intent opened(Class<?> target)
    {
        // KEY_EXT holds a JSON object. The popup is expected to show it as a map, so
        // {"supplyOrderId":"GH002"} appears as {supplyOrderId=GH002}.
        return new Intent(RuntimeEnvironment.getApplication(), target)
                .putExtra(PopupNotifyClick.KEY_TITLE, "配件待收货")
                .putExtra(PopupNotifyClick.KEY_SUMMARY, "配件交付单PJ001已发出")
                .putExtra(PopupNotifyClick.KEY_EXT, "{\"supplyOrderId\":\"GH002\"}");
    }

    @Test
    public void popupShowsTheNotification()
    {
        AliPushPopupActivity popup = start(opened(AliPushPopupActivity.class), AliPushPopupActivity.class);
        String expected = "Receive ThirdPush notification, title: 配件待收货, content: 配件交付单PJ001已发出, "
                + "extraMap: {supplyOrderId=GH002}";
        assertEquals(expected, text(popup, R.id.tv_content));
        // The same line must also be the latest toast.
        assertEquals(expected, toast());
    }

    @Test
    public void splashOpenedFromANotificationStillStarts()
    {
        SplashActivity splash = start(opened(SplashActivity.class), SplashActivity.class);
        Intent[] next = new Intent[1];
        // The splash may start its next screen after a delay, so the started intent is polled. The
        // test began logged out, so login is expected next.
        waitUntil("the splash to move on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
