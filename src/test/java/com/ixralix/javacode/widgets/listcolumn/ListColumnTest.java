/*
 * Checks ListColumn against a small String adapter whose bindView tags each child view with its
 * item, so shown reads the children back as the list they display. One test mixes insert and
 * removeAt with clicks, to see that click positions stay current. The other swaps adapters and
 * re-attaches the view, to see that only the last adapter still updates it.
 */
package com.ixralix.javacode.widgets.listcolumn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixralix.javacode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The column's views follow its adapter's data, as the product lists of the order screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class ListColumnTest
{
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void clicksReportTheCurrentIndexAndRemovalByIndexKeepsViewsInStep()
    {
        ListColumn column = new ListColumn(activity);
        Letters adapter = new Letters("a", "b", "a");
        List<String> clicks = new ArrayList<>();
        adapter.setItemClickListener((position, data) -> clicks.add(position + data));
        column.setAdapter(adapter);

        adapter.insert("x", 0);
        // Data is x, a, b, a after the insert, so child 3 is the last a, reported as 3a.
        column.getChildAt(3).performClick();
        adapter.removeAt(3);
        // removeAt(3) leaves x, a, b, so child 2 is b and its click gives 2b.
        column.getChildAt(2).performClick();

        assertEquals(Arrays.asList("3a", "2b"), clicks);
        assertEquals(Arrays.asList("x", "a", "b"), adapter.getData());
        assertEquals(adapter.getData(), shown(column));
    }

    @Test
    public void onlyTheAdapterSetLastDrivesTheColumnAlsoAfterReattaching()
    {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ListColumn column = new ListColumn(activity);
        Letters old = new Letters("a");
        column.setAdapter(old);
        Letters adapter = new Letters("b", "c");
        column.setAdapter(adapter);
        // The replaced adapter's change must not reach the column.
        old.add("z");
        assertEquals(Arrays.asList("b", "c"), shown(column));

        // Attaches, detaches and attaches again; a change made after that must still show.
        root.addView(column);
        root.removeView(column);
        root.addView(column);
        adapter.add("d");
        assertEquals(Arrays.asList("b", "c", "d"), shown(column));
    }

    private static List<Object> shown(ListColumn column)
    {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++)
        {
            tags.add(column.getChildAt(i).getTag());
        }
        return tags;
    }

    private static class Letters extends ListColumn.Adapter<String>
    {
        Letters(String... letters)
        {
            // Copied into an ArrayList, which can grow and shrink, unlike the fixed-size list
            // Arrays.asList gives.
            super(new ArrayList<>(Arrays.asList(letters)));
        }

        @Override
        public int getLayoutId()
        {
            return R.layout.adapter_order_empty;
        }

        @Override
        public void bindView(View view, String data, int position)
        {
            // The tag is what shown reads back.
            view.setTag(data);
        }
    }
}
