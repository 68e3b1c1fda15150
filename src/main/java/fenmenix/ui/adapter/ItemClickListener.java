/*
 * Click listener for one list row; the constructor keeps that row's view holder in a final field
 * for use when the row is clicked.
 */
package fenmenix.ui.adapter;

import android.support.util._5ligu;
import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    static {
        // Runs once, when the class is first initialized, before any instance can be created.
        _5ligu.classes2Init0(970);
    }

    public final ItemViewHolder holder;

    public ItemClickListener(ListAdapter adapter, ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public native void onClick(View v);
}
