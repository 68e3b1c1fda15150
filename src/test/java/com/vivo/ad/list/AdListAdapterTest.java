/*
 * Checks AdListAdapter.getView and setItems. recycledRow builds a row whose tag is a filled
 * ViewHolder, and getView returns that same row. The tests read the bound text and visibility back
 * through that holder. One test binds the first and then the last item into the same row. The
 * other shows that an empty list leaves the stored items in place.
 */
package com.vivo.ad.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Binds rows through recycled row views, as a ListView hands them back: building a new row needs
 * colours that are hidden strings.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every holder field gets a real view, and rootView carries the holder as its tag. getView is
     * given this row as its convertView and returns it unchanged.
     */
    private View recycledRow() {
        AdListAdapter.ViewHolder holder = new AdListAdapter.ViewHolder();
        holder.rootView = new FrameLayout(context);
        holder.thumbnail = new ImageView(context);
        holder.titleView = new TextView(context);
        holder.subtitleView = new TextView(context);
        holder.dividerView = new ImageView(context);
        holder.arrowView = new ImageView(context);
        holder.rootView.setTag(holder);
        return holder.rootView;
    }

    /**
     * The subtitle is stored as given, including empty or null. withSubItems attaches one empty
     * AdInfo as the only sub item.
     */
    private static AdInfo item(String title, String subtitle, boolean withSubItems) {
        AdInfo info = new AdInfo();
        info.setTitle(title);
        info.setSubtitle(subtitle);
        if (withSubItems) {
            info.setSubItems(Collections.singletonList(new AdInfo()));
        }
        return info;
    }

    @Test
    public void getViewBindsEachRow() {
        AdListAdapter adapter = new AdListAdapter(context);
        ArrayList<AdInfo> items = new ArrayList<>();
        items.add(item("first", "sub", true));
        items.add(item("last", "", false));
        adapter.setItems(items, 1);
        assertEquals(2, adapter.getCount());

        View row = recycledRow();
        // The first row, which has sub items and a subtitle, shows subtitle, arrow and divider.
        // The thumbnail is GONE.
        assertSame(row, adapter.getView(0, row, null));
        AdListAdapter.ViewHolder holder = (AdListAdapter.ViewHolder) row.getTag();
        assertEquals("first", holder.titleView.getText().toString());
        assertEquals("sub", holder.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, holder.subtitleView.getVisibility());
        assertEquals(View.VISIBLE, holder.arrowView.getVisibility());
        assertEquals(View.VISIBLE, holder.dividerView.getVisibility());
        assertEquals(View.GONE, holder.thumbnail.getVisibility());

        // Rebinding the same row must undo what the first item set. The empty subtitle hides the
        // subtitle view. The last row's arrow and divider become INVISIBLE, which keeps their
        // layout space, unlike GONE.
        adapter.getView(1, row, null);
        assertEquals("last", holder.titleView.getText().toString());
        assertEquals(View.GONE, holder.subtitleView.getVisibility());
        assertEquals(View.INVISIBLE, holder.arrowView.getVisibility());
        assertEquals(View.INVISIBLE, holder.dividerView.getVisibility());
    }

    @Test
    public void emptyItemsKeepTheOldRows() {
        AdListAdapter adapter = new AdListAdapter(context);
        ArrayList<AdInfo> items = new ArrayList<>();
        items.add(item("one", null, false));
        adapter.setItems(items, 0);
        // After setting an empty list, the earlier single item is still there, so getCount stays
        // 1.
        adapter.setItems(new ArrayList<AdInfo>(), 0);
        assertEquals(1, adapter.getCount());
    }
}
