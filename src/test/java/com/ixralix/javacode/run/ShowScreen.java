/*
 * Reports the app's first real screen after launch. show builds the launcher activity through
 * build, then alternates idling the main looper with a 20 ms sleep for up to 10 seconds, until the
 * splash activity has started another. That intent is built the same way; its decor view tree is
 * printed by dump and then drawn into a bitmap written as PNG. The NATIVE graphics mode is what
 * lets draw paint real pixels into that bitmap.
 */
package com.ixralix.javacode.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralix.javacode.AppTestBase;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test (Surefire skips the name): the host's part of the start command. It starts the backend
 * stand-in on loopback, points the app's base-URL setting at it, runs the app from its manifest
 * (the Application, then the launcher activity), and once the splash screen has moved on prints what
 * the screen shows and saves a PNG of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen extends AppTestBase
{
    @Test
    public void show() throws Exception
    {
        // Resolved from the manifest's launcher entry. It is null when the package has none, and
        // then the build below fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = build(launch).get();
        Intent next = null;
        // The deadline is wall-clock. Each round runs what is queued on the main looper, then
        // sleeps, so work that arrives meanwhile is run in a later round.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20))
        {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null)
        {
            throw new AssertionError("the splash screen did not move on");
        }
        ActivityController<? extends Activity> controller = build(next);
        // Runs what the new activity posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = controller.get().getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        System.out.println("=== screen of " + controller.get().getClass().getSimpleName() + " ===");
        System.out.print(out);

        // The target path comes from the app.screenshot system property, with target/screen.png
        // when it is unset.
        String png = System.getProperty("app.screenshot", "target/screen.png");
        // Uses the size laid out for the decor view; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(png))
        {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    private static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException
    {
        // The activity class comes from the intent's component by reflection, so it must be on the
        // classpath and extend Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through resume with the window attached, and the activity
        // receives this intent.
        return Robolectric.buildActivity(cls, intent).setup().visible();
    }

    private static void dump(View v, int depth, StringBuilder out)
    {
        // Hidden and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE)
        {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Ids whose top byte is zero are not resource ids and have no entry name to look up. For
        // example, an id of 5 is printed without a name.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0)
        {
            try
            {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored)
            {
                // an id without a name
            }
        }
        if (v instanceof TextView)
        {
            TextView t = (TextView) v;
            // Prints the text in quotes, or the hint when the text is empty; a TextView two levels
            // deep prints as four spaces, then TextView #its_id "its text".
            if (t.getText().length() > 0)
            {
                out.append(" \"").append(t.getText()).append('"');
            } else if (t.getHint() != null)
            {
                out.append(" hint=\"").append(t.getHint()).append('"');
            }
        }
        out.append('\n');
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
