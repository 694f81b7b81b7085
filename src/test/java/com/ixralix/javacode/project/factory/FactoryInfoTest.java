/*
 * Checks FactoryInfoActivity from two entry points. One is a tap on the supplier name of a manager
 * stock row; the other starts the activity directly with an unknown supplierId. The first test
 * lays out the home and the stock list by hand until a bound row shows the expected supplier,
 * follows the started intent with next, and polls the filled fields. The second expects the
 * backend's failure toast and an empty factory name.
 */
package com.ixralix.javacode.project.factory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.javacode.AppTestBase;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.stock.list.manager.StockListForManagerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J35: the factory behind a row of the manager's stock list.
 */
public class FactoryInfoTest extends AppTestBase
{
    /** The supplier name on a stock row opens that factory's name, contact, phone and address. */
    @Test
    public void supplierNameOnStockRowShowsTheFactory()
    {
        loginAs("manager");
        HomeActivity home = start(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(2).select();
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("manager stock rows", () ->
        {
            // The whole window is laid out every round, so the selected page gets a view to
            // search.
            layout(home.getWindow().getDecorView(), 1920);
            for (Fragment f : home.getSupportFragmentManager().getFragments())
            {
                if (f instanceof StockListForManagerFragment && f.getView() != null)
                {
                    // If several stock fragments have views, the last one in the list wins.
                    rv[0] = f.requireView().findViewById(R.id.recyclerView);
                }
            }
            // layout always returns true, so it can sit inside the condition. A height of 8000 px
            // binds many rows at once, so the supplier text can appear without scrolling.
            return rv[0] != null && layout(rv[0], 8000) && screenText(rv[0]).contains("永盛鞋面厂");
        });
        int row = 0;
        // Stops at the first position whose supplier text matches. The wait above already saw this
        // text in the laid-out list.
        while (!"永盛鞋面厂".equals(supplierOf(rv[0], row)))
        {
            row++;
        }
        rv[0].findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_supplier_name).performClick();
        // next takes the intent the home started when the name was tapped.
        FactoryInfoActivity info = next(home, FactoryInfoActivity.class);

        waitUntil("factory info", () -> "永盛鞋面厂".equals(text(info, R.id.tv_factory_name)));
        assertEquals("工厂编号：S003", text(info, R.id.tv_factory_id));
        assertEquals("联系人：吴厂长", text(info, R.id.tv_contact_name));
        assertEquals("联系电话：0577-86000003", text(info, R.id.tv_contact_phone));
        assertEquals("地址：泉州市晋江市陈埭镇3号", text(info, R.id.tv_address));
    }

    /** An id the backend doesn't know shows its failure message and no factory. */
    @Test
    public void unknownFactoryShowsFailureToast()
    {
        loginAs("manager");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryInfoActivity.class)
                .putExtra("supplierId", "S999");
        FactoryInfoActivity info = start(intent, FactoryInfoActivity.class);
        waitUntil("failure toast", () -> "工厂不存在".equals(toast()));
        // Nothing fills the fields on failure, so the name view keeps its empty text.
        assertEquals("", text(info, R.id.tv_factory_name));
    }

    private static String supplierOf(RecyclerView rv, int position)
    {
        return rowText(rv.findViewHolderForAdapterPosition(position).itemView, R.id.tv_supplier_name);
    }

    private static String rowText(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean layout(View v, int height)
    {
        // The width is fixed at 1080 px and the caller picks the height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        // The return value exists only so the call can be chained in a boolean expression.
        return true;
    }
}
