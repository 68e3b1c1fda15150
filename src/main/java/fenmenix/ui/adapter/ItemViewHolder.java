/*
 * Holds the five text fields of one ad list row. Each field is looked up once, when the holder is
 * created, so binding a row can reuse them without searching the view tree again.
 */
package fenmenix.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xd.wdxxyy.vivo.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView positionView;
    public TextView typeView;
    public TextView slotIdView;
    public TextView timeView;
    public TextView statusView;

    /**
     * itemView must be the inflated row layout; if an id is missing from it, findViewById returns
     * null and that field stays null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        positionView = itemView.findViewById(R.id.float_ad_item_pos);
        slotIdView = itemView.findViewById(R.id.float_ad_item_sid);
        statusView = itemView.findViewById(R.id.float_ad_item_statue);
        timeView = itemView.findViewById(R.id.float_ad_item_time);
        typeView = itemView.findViewById(R.id.float_ad_item_type);
    }
}
