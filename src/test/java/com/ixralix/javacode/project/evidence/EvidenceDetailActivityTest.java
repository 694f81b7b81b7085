/*
 * Exercises EvidenceDetailActivity from the instep factory's receive-and-deliver tab. It adds a
 * shipping credential with a picture chosen through ImagePickerActivity, views a stored
 * credential, edits one whose status is 1, and finds a status-2 credential read-only.
 * openStatusTab logs in and selects the tabs, list finds the nested
 * DeliverOrderListForFactoryFragment, and rowOfOrder locates an order's row. Results between
 * activities are passed by hand with receiveResult, and the stub server's store is read afterwards
 * to check what the upload saved.
 */
package com.ixralix.javacode.project.evidence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.order.deliver.list.factory.DeliverOrderListForFactoryFragment;
import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.lwkandroid.widget.ComActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * J27: adding a shipping credential with its photo, and viewing / editing one, reached from the
 * instep factory's receive &amp; deliver tab (status tab "delivered" = code 1, "completed" = 2).
 */
public class EvidenceDetailActivityTest extends AppTestBase
{
    @Test
    public void addCredentialWithPhoto() throws Exception
    {
        HomeActivity home = openStatusTab(3);   // codes {-2, -1, 0, 1, ...}: 1 = delivered
        RecyclerView rv = list(home);
        // FH003 is expected on this tab still without a credential, so its row offers the add
        // link.
        View add = rowOfOrder(rv, "FH003").findViewById(R.id.tv_add_evidence);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The screen was started for a result; the request is kept so RESULT_OK can be delivered
        // back to the home at the end.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        EvidenceDetailActivity screen = start(request.intent, EvidenceDetailActivity.class);
        View upload = screen.findViewById(R.id.tv_upload);
        // The action bar's first visible text line is its title.
        assertEquals(screen.getString(R.string.add_evidence), screenText(screen.findViewById(R.id.actionBar)).split("\n")[0]);
        // Upload starts disabled while there is neither a picture nor a number.
        assertFalse(upload.isEnabled());

        // The picture: the image picker hands back a copy of what the system picker chose.
        byte[] png = png(Color.ORANGE);
        // A solid 40 x 30 orange PNG gives fixed bytes that can be compared exactly after the
        // upload.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Files.write(picked.toPath(), png);
        ImageView image = screen.findViewById(R.id.img_content);
        image.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built from the intent the screen sent. The picker's own start request is
        // answered with the picked file's URI as if the system picker had returned it.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        // The picker's result is relayed to the screen together with the original pick intent, so
        // the screen receives it as the answer to its own request.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picture may be decoded asynchronously, so the drawable is polled.
        waitUntil("the picked image shown", () -> image.getDrawable() instanceof BitmapDrawable);
        assertFalse("no number yet", upload.isEnabled());

        ((EditText) screen.findViewById(R.id.ed_evidence_id)).setText("SF-T6-0003");
        // Typing the number is the last missing input, so upload should become enabled.
        waitUntil("upload enabled", upload::isEnabled);

        upload.performClick();
        waitUntil("the upload toast", () -> screen.getString(R.string.upload_success).equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject stored = server.store().deliverOrderState("FH003");
        assertEquals("SF-T6-0003", stored.get("shippingOrderNo").getAsString());
        String url = stored.get("shippingOrderPic").getAsString();
        // The stored picture URL must point into the stub server's /files/ path; downloading it
        // and comparing bytes shows the file was stored unchanged.
        assertTrue(url, url.startsWith(server.baseUrl() + "/files/"));
        try (InputStream in = new URL(url).openStream())
        {
            assertArrayEquals("the backend serves the picked picture", png, in.readAllBytes());
        }

        // Back on the list, RESULT_OK reloads it: the order now offers "view evidence".
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        // rowOfOrder waits on its own, and the outer wait repeats until the reloaded row shows the
        // view link.
        waitUntil("FH003 with evidence", () -> rowOfOrder(rv, "FH003").findViewById(R.id.tv_view_evidence).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewAndEditCredential()
    {
        HomeActivity home = openStatusTab(3);
        // FH002 already has a stored credential, so its row offers the view link.
        rowOfOrder(list(home), "FH002").findViewById(R.id.tv_view_evidence).performClick();
        EvidenceDetailActivity screen = start(shadowOf(home).getNextStartedActivityForResult().intent,
                EvidenceDetailActivity.class);
        ComActionBar actionBar = screen.findViewById(R.id.actionBar);
        EditText number = screen.findViewById(R.id.ed_evidence_id);
        ImageView image = screen.findViewById(R.id.img_content);
        assertTrue(screenText(actionBar).startsWith(screen.getString(R.string.view_evidence)));
        assertEquals("SF1000000002", number.getText().toString());
        assertFalse(number.isEnabled());
        // In view mode the number is filled in but locked, and upload is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_upload).getVisibility());
        waitUntil("the stored picture shown", () -> image.getDrawable() instanceof BitmapDrawable);

        // Tapping the picture shows it large; the popup's back item closes it.
        image.performClick();
        // The enlarged picture is shown in a PopupWindow; the application shadow gives the latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView photo = popup.getContentView().findViewById(R.id.photoView);
        waitUntil("the picture in the popup", () -> photo.getDrawable() instanceof BitmapDrawable);
        // The back item is located by its label text, since the test doesn't use an id for it.
        textView(popup.getContentView(), screen.getString(R.string.label_back)).performClick();
        assertFalse(popup.isShowing());

        // Status 1: the action bar's edit item unlocks the form; the stored picture is kept as is.
        TextView edit = actionBar.getTvRight01();
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertTrue(number.isEnabled());
        // The edit item hides itself once the form is unlocked.
        assertEquals(View.GONE, edit.getVisibility());
        // Upload needs a number: clearing it disables upload until a new one is typed.
        number.setText("");
        waitUntil("upload disabled", () -> !screen.findViewById(R.id.tv_upload).isEnabled());
        number.setText("SF-T6-0002");
        waitUntil("upload enabled", () -> screen.findViewById(R.id.tv_upload).isEnabled());
        // The current picture URL is read before uploading, to show that an edit without a new
        // picture keeps it.
        String pic = server.store().deliverOrderState("FH002").get("shippingOrderPic").getAsString();
        screen.findViewById(R.id.tv_upload).performClick();
        waitUntil("the upload toast", () -> screen.getString(R.string.upload_success).equals(toast()));
        assertEquals("SF-T6-0002", server.store().deliverOrderState("FH002").get("shippingOrderNo").getAsString());
        assertEquals(pic, server.store().deliverOrderState("FH002").get("shippingOrderPic").getAsString());

        // A completed order's credential (status 2) is read-only.
        HomeActivity completed = openStatusTab(4);
        rowOfOrder(list(completed), "FH004").findViewById(R.id.tv_view_evidence).performClick();
        EvidenceDetailActivity readOnly = start(shadowOf(completed).getNextStartedActivityForResult().intent,
                EvidenceDetailActivity.class);
        // No edit item, locked number and no upload together make the screen read-only.
        assertEquals(View.GONE, ((ComActionBar) readOnly.findViewById(R.id.actionBar)).getTvRight01().getVisibility());
        assertFalse(readOnly.findViewById(R.id.ed_evidence_id).isEnabled());
        assertEquals(View.GONE, readOnly.findViewById(R.id.tv_upload).getVisibility());
    }

    /** The instep factory's home, receive &amp; deliver tab, with the given status tab selected. */
    private static HomeActivity openStatusTab(int position)
    {
        // Each call logs in again as instep, so this can be used more than once in a test.
        loginAs("instep");
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(1).select();
        idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
        return home;
    }

    private static byte[] png(Color color) throws Exception
    {
        // TYPE_INT_RGB has no alpha channel, and every one of the 40 x 30 pixels gets the same
        // colour.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++)
        {
            for (int x = 0; x < 40; x++)
            {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static TextView textView(View root, String text)
    {
        // contentEquals compares characters, so styled or non-String text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
        {
            return (TextView) root;
        }
        // The search is depth-first; the first match wins, and null means no TextView shows the
        // text.
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentActivity a)
    {
        Fragment[] found = new Fragment[1];
        // The fragment must also have a view, because the RecyclerView is looked up inside it.
        waitUntil("the deliver order list", () -> (found[0] = find(a.getSupportFragmentManager().getFragments())) != null
                && found[0].getView() != null);
        return found[0].getView().findViewById(R.id.recyclerView);
    }

    private static Fragment find(List<Fragment> fragments)
    {
        for (Fragment f : fragments)
        {
            // Only added fragments are searched further, because getChildFragmentManager throws
            // IllegalStateException on a fragment that isn't attached.
            Fragment inner = f instanceof DeliverOrderListForFactoryFragment ? f
                    : f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null)
            {
                return inner;
            }
        }
        return null;
    }


}
