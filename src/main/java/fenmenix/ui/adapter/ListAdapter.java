/*
 * RecyclerView adapter whose rows are AdInfo records held in one list. It creates ItemViewHolder
 * rows and binds them by position, and it has methods to add items, clear them and find an item's
 * index by slot id.
 */
package fenmenix.ui.adapter;

import android.support.util._5ligu;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenmenix.ui.model.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Created empty and final, so the list object is never replaced for the life of the adapter;
     * only its contents change.
     */
    public final List<AdInfo> items = new ArrayList<>();

    static {
        _5ligu.classes2Init0(469);
    }

    @Override
    public native ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(ItemViewHolder holder, int position);

    @Override
    public native int getItemCount();

    public native void addItem(AdInfo adInfo);

    public native void clearItems();

    public native List<AdInfo> getItems();

    public native int findItemIndex(String slotId);
}
