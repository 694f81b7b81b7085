/*
 * Walks through creating a customer order. It opens the form from the home popup, picks a
 * follower, date, customer and products on their own screens, uploads, and reads the stored order
 * back from the test server. Pickers are started for a result, and pick replays that: it starts
 * the requested intent, taps a row and hands the list's result code and intent back to the form.
 * Product specs are chosen in popups found as the latest PopupWindow, and counts are typed through
 * a WingsDialog. Other tests cover the order of upload checks, the customer list's second page,
 * and the 9999-case cap when picks of one spec merge.
 */
package com.ixralix.javacode.project.order.customer.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.product.PickProductListActivity;
import com.ixralix.javacode.project.user.customer.CustomerInfoListActivity;
import com.ixralix.javacode.project.user.follower.FollowerInfoListActivity;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.widget.ComActionBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * J15-J18: creating a customer order through CreateCustomerOrderActivity and the pickers it opens.
 */
public class CreateCustomerOrderTest extends AppTestBase
{
    @Test
    public void managerCreatesOnlineOrderFromTheNewOrderPopup()
    {
        loginAs("manager");
        HomeActivity home = start(HomeActivity.class);
        waitUntil("customer order tab", () -> home.findViewById(R.id.imgNewOrder) != null);
        home.findViewById(R.id.imgNewOrder).performClick();
        // The new-order button shows a popup menu with online and offline entries, and choosing
        // one closes it.
        PopupWindow menu = latestPopup();
        menu.getContentView().findViewById(R.id.tv_online_order).performClick();
        assertFalse(menu.isShowing());
        CreateCustomerOrderActivity form = next(home, CreateCustomerOrderActivity.class);
        assertTrue(screenText(form.findViewById(R.id.actionBar)).contains("创建线上订单"));

        // J16: the second follower.
        form.findViewById(R.id.tv_select_follower).performClick();
        // No query, so the list is not searched; index 1 is the second follower.
        pick(form, FollowerInfoListActivity.class, null, 1);
        assertEquals("钱跟单", text(form, R.id.tv_select_follower));

        // The shipping date, through the picker's dialog.
        form.findViewById(R.id.tv_select_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // A date ten days ahead, formatted below as yyyy-MM-dd, the same form the field shows and
        // the server stores.
        day.add(Calendar.DAY_OF_MONTH, 10);
        // The DatePicker is the first child of the dialog's custom frame.
        DatePicker picker = (DatePicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        assertEquals(date, text(form, R.id.tv_select_date));

        // J17: searched by name; the customer fills the receiver fields.
        form.findViewById(R.id.tv_select_customer).performClick();
        // Searching narrows the list to one row; choosing that customer also fills the three
        // receiver fields.
        pick(form, CustomerInfoListActivity.class, "南方", 0);
        assertEquals("南方百货", text(form, R.id.tv_select_customer));
        assertEquals("黄女士", text(form, R.id.tv_receiver_name));
        assertEquals("13900000002", text(form, R.id.tv_contact_way));
        assertEquals("广州市天河区天河路200号", text(form, R.id.tv_address));

        // J18: P001 brown/41 x 3 cases, then P002 with the popup's defaults (red/36 x 1).
        PickProductListActivity products = openPicker(form);
        RecyclerView list = products.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list));
        ViewGroup specs = specs(products, 0);
        assertTrue(screenText(specs).contains("男士休闲皮鞋"));
        // Colour row 1 and size row 2 give the brown/41 spec; two plus clicks from 1 make 3 cases,
        // which is 3 × 12 = 36 pairs and 36 × ¥85 = ¥3060.
        row(specs.findViewById(R.id.rcv_color), 1).performClick();
        row(specs.findViewById(R.id.rcv_size), 2).performClick();
        specs.findViewById(R.id.tv_plus).performClick();
        specs.findViewById(R.id.tv_plus).performClick();
        assertEquals("共36双", text(specs, R.id.tv_total_number));
        assertEquals("小计：¥3060.00", text(specs, R.id.tv_total_price));
        specs.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The second product is confirmed at its defaults of 1 case of red/36, which is 10 pairs
        // for ¥690, so the total is ¥3060 + ¥690 = ¥3750.
        specs(products, 1).findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("¥3750.00", text(products, R.id.tv_total_price));
        // The "selected" popup shows the same totals; its confirm hands the picks back.
        products.findViewById(R.id.tv_total_price).performClick();
        ViewGroup selected = (ViewGroup) latestPopup().getContentView();
        // 3 + 1 cases and 36 + 10 pairs.
        assertEquals("共4件，46双", text(selected, R.id.tv_total_number));
        assertEquals("¥3750.00", text(selected, R.id.tv_total_price));
        selected.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(products.isFinishing());

        ViewGroup cart = form.findViewById(R.id.listColumn);
        assertEquals(2, cart.getChildCount());
        assertTrue(screenText(cart.getChildAt(0)).contains("尺码：41  颜色：棕"));
        assertEquals("共4件，46双", text(form, R.id.tv_total_product_number));
        assertEquals("¥3750.00", text(form, R.id.tv_total_product_price));
        // One more case of P002 in the cart.
        cart.getChildAt(1).findViewById(R.id.tv_plus).performClick();
        idle();
        assertEquals("共5件，56双", text(form, R.id.tv_total_product_number));
        assertEquals("¥4440.00", text(form, R.id.tv_total_product_price));

        form.findViewById(R.id.tv_upload).performClick();
        waitUntil("order upload", form::isFinishing);
        assertEquals("下单成功", toast());
        // The seed's orders end at KH025, so the new order gets KH026; its state is read straight
        // from the server's store.
        JsonObject order = server.store().customerOrderState("KH026");
        assertNotNull(order);
        // Type 0 is the online order; U007 and C002 are the follower and customer picked above.
        assertEquals(0, order.get("type").getAsInt());
        assertEquals("U007", order.get("merchandiserId").getAsString());
        assertEquals("C002", order.get("customerId").getAsString());
        assertEquals(date, order.get("shippingTime").getAsString());
        JsonArray lines = order.getAsJsonArray("productInfoList");
        assertEquals(2, lines.size());
        assertEquals("P001 棕/41 x3", line(lines, 0));
        assertEquals("P002 红/36 x2", line(lines, 1));
    }

    @Test
    public void offlineChoiceOffersOnlyOfflineProducts()
    {
        loginAs("saler");
        HomeActivity home = start(HomeActivity.class);
        waitUntil("customer order tab", () -> home.findViewById(R.id.imgNewOrder) != null);
        home.findViewById(R.id.imgNewOrder).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_offline_order).performClick();
        CreateCustomerOrderActivity form = next(home, CreateCustomerOrderActivity.class);
        assertTrue(screenText(form.findViewById(R.id.actionBar)).contains("创建线下订单"));

        PickProductListActivity products = openPicker(form);
        RecyclerView list = products.findViewById(R.id.recyclerView);
        String shown = screenText(list);
        // The offline form lists two products and leaves out the online one.
        assertEquals(2, rows(list));
        assertTrue(shown, shown.contains("儿童运动鞋") && shown.contains("老北京布鞋"));
        assertFalse(shown, shown.contains("男士休闲皮鞋"));
    }

    /** J17: the customer list's next page holds the customers after the first 20, each once. */
    @Test
    @SuppressWarnings("unchecked")
    public void customerListLoadsTheNextPage()
    {
        loginAs("manager");
        CustomerInfoListActivity list = start(CustomerInfoListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Twenty rows make page 1, and reaching the last row loads the 5 remaining.
        waitUntil("page 1", () -> rows(rv) == 20);
        rowAt(rv, rv.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> rows(rv) == 25);
        Set<String> ids = new HashSet<>();
        for (CustomerInfoBean customer : ((RcvMultiAdapter<CustomerInfoBean>) rv.getAdapter()).getDatas())
        {
            ids.add(customer.getCustomerId());
        }
        // The set holds 25 distinct ids, so page 2 repeats nothing from page 1.
        assertEquals(25, ids.size());
    }

    @Test
    public void uploadChecksTheFormInOrder()
    {
        loginAs("saler");
        CreateCustomerOrderActivity form = onlineForm();
        View upload = form.findViewById(R.id.tv_upload);
        assertFalse("upload with an empty cart", upload.isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.ll_product_list_container).getVisibility());

        PickProductListActivity products = openPicker(form);
        // The first product is confirmed at its default specs, then the picker's own confirm
        // returns to the form.
        specs(products, 0).findViewById(R.id.tv_confirm).performClick();
        idle();
        products.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(upload.isEnabled());

        // Each check stops the upload and names one missing choice: follower, then date, then
        // customer, then the receiver fields. The test fills just that choice before clicking
        // again.
        upload.performClick();
        assertEquals("请选择跟单员", toast());
        form.findViewById(R.id.tv_select_follower).performClick();
        pick(form, FollowerInfoListActivity.class, null, 0);
        upload.performClick();
        assertEquals("请选择日期", toast());
        form.findViewById(R.id.tv_select_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        upload.performClick();
        assertEquals("请选择客户", toast());
        form.findViewById(R.id.tv_select_customer).performClick();
        pick(form, CustomerInfoListActivity.class, null, 0);

        int[] inputs = {R.id.tv_receiver_name, R.id.tv_contact_way, R.id.tv_address};
        String[] warnings = {"请输入收货人", "请输入联系电话", "请输入收货地址"};
        // Each field is emptied alone and restored, so only its own check fails.
        for (int i = 0; i < inputs.length; i++)
        {
            EditText input = form.findViewById(inputs[i]);
            String kept = input.getText().toString();
            input.setText("");
            upload.performClick();
            assertEquals(warnings[i], toast());
            input.setText(kept);
        }
        // Blank text passes the form's check; the backend's refusal shows and the form stays.
        ((EditText) form.findViewById(R.id.tv_address)).setText("  ");
        upload.performClick();
        waitUntil("refusal", () -> "请填写收货人、联系电话和收货地址".equals(toast()));
        assertFalse(form.isFinishing());

        // A count of 0 takes the row out of the cart, which disables upload again.
        ViewGroup cart = form.findViewById(R.id.listColumn);
        // The cart row holds 1 case, so minus takes it to 0 and the row is removed.
        cart.getChildAt(0).findViewById(R.id.tv_minus_sign).performClick();
        idle();
        assertEquals(0, cart.getChildCount());
        assertFalse(upload.isEnabled());
    }

    @Test
    public void mergedPicksOfOneSpecAreCappedAt9999()
    {
        loginAs("manager");
        CreateCustomerOrderActivity form = onlineForm();
        // Within one pick: 9000 + 1500 cases of P001 black/39.
        PickProductListActivity products = openPicker(form);
        ViewGroup specs = specs(products, 0);
        typeCount(products, specs, 9000);
        specs.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The popup is opened afresh for the second pick of the same spec.
        specs = specs(products, 0);
        typeCount(products, specs, 1500);
        specs.findViewById(R.id.tv_confirm).performClick();
        idle();
        // 9000 + 1500 = 10500 is over 9999, so the count is capped with a toast; 9999 cases ×
        // ¥1020 (12 pairs at ¥85) = ¥10198980.
        assertEquals("数量不能超过9999", toast());
        assertEquals("¥10198980.00", text(products, R.id.tv_total_price));
        products.findViewById(R.id.tv_confirm).performClick();
        idle();
        // 9999 cases × 12 = 119988 pairs.
        assertEquals("共9999件，119988双", text(form, R.id.tv_total_product_number));

        // A later pick of the same spec merges into the cart row, again capped.
        ShadowToast.reset();
        products = openPicker(form);
        // One more case of the same spec would make 10000 in the cart; it merges into the existing
        // row and is capped back to 9999.
        specs(products, 0).findViewById(R.id.tv_confirm).performClick();
        idle();
        products.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("数量不能超过9999", toast());
        ViewGroup cart = form.findViewById(R.id.listColumn);
        assertEquals(1, cart.getChildCount());
        assertEquals("9999", ((TextView) cart.getChildAt(0).findViewById(R.id.ed_number)).getText().toString());
        assertEquals("共9999件，119988双", text(form, R.id.tv_total_product_number));
    }

    private static String line(JsonArray lines, int i)
    {
        JsonObject l = lines.get(i).getAsJsonObject();
        // Formats an order line as productId colour/size xcases for comparison.
        return l.get("productId").getAsString() + " " + l.get("colour").getAsString() + "/"
                + l.get("yards").getAsString() + " x" + l.get("piece").getAsInt();
    }

    private static CreateCustomerOrderActivity onlineForm()
    {
        // Type 0 opens the online form, the same type the online popup entry stores.
        return start(new Intent(RuntimeEnvironment.getApplication(), CreateCustomerOrderActivity.class)
                .putExtra("type", 0), CreateCustomerOrderActivity.class);
    }

    private static PickProductListActivity openPicker(CreateCustomerOrderActivity form)
    {
        ((ComActionBar) form.findViewById(R.id.actionBar)).getTvRight01().performClick();
        PickProductListActivity products = next(form, PickProductListActivity.class);
        waitUntil("products", () -> rows(products.findViewById(R.id.recyclerView)) > 0);
        return products;
    }

    /** Opens the specs popup of a product row and returns its content. */
    private static ViewGroup specs(PickProductListActivity products, int index)
    {
        row(products.findViewById(R.id.recyclerView), index).findViewById(R.id.fl_specs_container).performClick();
        return (ViewGroup) latestPopup().getContentView();
    }

    /** Types a case count through the number controller's input dialog. */
    private static void typeCount(PickProductListActivity products, ViewGroup specs, int count)
    {
        // Clicking the count opens a WingsDialog fragment, which is only added after idling.
        specs.findViewById(R.id.ed_number).performClick();
        idle();
        WingsDialog dialog = (WingsDialog) products.getSupportFragmentManager().findFragmentByTag(WingsDialog.class.getName());
        assertNotNull("no number dialog", dialog);
        ((EditText) dialog.getView().findViewById(R.id.ed_dialog_content)).setText(String.valueOf(count));
        dialog.getView().findViewById(R.id.tv_dialog_positive).performClick();
        idle();
        // The count field now shows the typed value, so the dialog's positive button applied it.
        assertEquals(String.valueOf(count), text(specs, R.id.ed_number));
    }

    private static PopupWindow latestPopup()
    {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        // A popup that was shown but has since closed fails here instead of being used.
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Starts the list the form asked for with a result, searches it if a query is given, taps the
     * row and hands its result back to the form.
     */
    private static <A extends Activity> void pick(Activity form, Class<A> cls, String query, int index)
    {
        // Takes the form's pending start-for-result request; null means the click started no
        // picker.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("no activity started for a result", request);
        A list = start(request.intent, cls);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        if (query != null)
        {
            // Waiting for more than one row first makes sure the first page has loaded, so a
            // single row afterwards comes from the search and not from a page still loading.
            waitUntil("first page", () -> rows(rv) > 1);
            ((EditText) list.findViewById(R.id.edInput)).setText(query);
            waitUntil("search for " + query, () -> rows(rv) == 1);
        }
        waitUntil("rows of " + cls.getSimpleName(), () -> rows(rv) > index);
        row(rv, index).performClick();
        // Tapping a row sets the result and finishes the list.
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities on its own; receiveResult delivers
        // the list's code and intent to the form as its activity result.
        shadowOf(form).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView rv)
    {
        return ((RcvMultiAdapter<?>) rv.getAdapter()).getDatas().size();
    }

    private static View row(RecyclerView rv, int index)
    {
        // Measures at exactly 1080 wide and at most 1920 tall, then lays out, so view holders
        // exist for the rows that fit; a row beyond that height has no holder and fails the check
        // below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
        assertNotNull("no row " + index, holder);
        return holder.itemView;
    }
}
