/*
 * Supplies list rows for AdInfo items, with every row built in code: an optional icon, a title, an
 * optional subtitle, an arrow when the item has sub-items, and a divider on every row but the
 * last. Recycled rows are reused through a ViewHolder kept in the row's tag. Asynchronous icon
 * loads are matched to the current bind by tagging the thumbnail with its URL. style decides
 * whether a missing icon keeps its space, and moreEnabled turns the last row into a clickable,
 * differently styled entry.
 */
package com.vivo.ad.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.util.ArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class AdListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy, filled by setItems. getCount, getItem and the last-row checks all
     * read it.
     */
    private ArrayList<AdInfo> items = new ArrayList<>();
    /**
     * 0 keeps the thumbnail's space when no icon is shown (INVISIBLE). Any other value collapses
     * it (GONE), so the text moves toward the left edge.
     */
    private int style;
    /**
     * Read only at bind time. setMoreEnabled does not notify, so a change shows after the next
     * refresh, such as a call to setItems.
     */
    private boolean moreEnabled;

    public AdListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item across setItems.
        return position;
    }

    /**
     * style is stored even for null or empty input. In that case the old items remain and no
     * refresh happens. Otherwise the list is replaced by a copy and observers are notified.
     */
    public void setItems(ArrayList<AdInfo> items, int style) {
        this.style = style;
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Builds a row only when no recycled view is given; otherwise the holder comes from the
     * recycled view's tag. Every bind then resets all state a previous item or the more row could
     * have left behind: visibility, text, text colour, clickability and colour filter.
     */
    private View createItemView(int position, View itemView) {
        ViewHolder viewHolder;
        if (itemView == null) {
            final RelativeLayout rootLayout = new RelativeLayout(this.context);
            int itemHeight = DensityUtils.dp2px(this.context, 67.6f);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, itemHeight));
            final ImageView arrowView = new ImageView(this.context);
            arrowView.setId(ViewIdUtil.generateViewId());
            arrowView.setImageDrawable(BitmapLoader.loadDrawable(this.context, StringDecoder.decode(new byte[]{}, 65)));
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this.context, 7.67f),
                    DensityUtils.dp2px(this.context, 13.27f));
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowParams.leftMargin = DensityUtils.dp2px(this.context, 20.53f);
            arrowParams.rightMargin = DensityUtils.dp2px(this.context, 20.53f);
            rootLayout.addView(arrowView, arrowParams);
            final ImageView thumbView = new ImageView(this.context);
            thumbView.setId(ViewIdUtil.generateViewId());
            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this.context, 20.0f),
                    DensityUtils.dp2px(this.context, 20.0f));
            thumbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
            thumbParams.leftMargin = DensityUtils.dp2px(this.context, 19.0f);
            thumbView.setVisibility(View.INVISIBLE);
            rootLayout.addView(thumbView, thumbParams);
            final LinearLayout contentLayout = new LinearLayout(this.context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView titleView = new TextView(this.context);
            titleView.setId(ViewIdUtil.generateViewId());
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            contentLayout.addView(titleView);
            TextView subtitleView = new TextView(this.context);
            subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 106)));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            contentLayout.addView(subtitleView);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentLayout.getLayoutParams());
            contentParams.addRule(RelativeLayout.RIGHT_OF, thumbView.getId());
            // The 46dp right margin keeps the text clear of the arrow, which takes about 48dp at
            // the right edge including its margins.
            contentParams.leftMargin = DensityUtils.dip2px(this.context, 17.0f);
            contentParams.rightMargin = DensityUtils.dip2px(this.context, 46.0f);
            rootLayout.addView(contentLayout, contentParams);
            ImageView dividerView = new ImageView(this.context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 233)));
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(this.context, 0.5f));
            dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(dividerView, dividerParams);
            viewHolder = new ViewHolder();
            viewHolder.titleView = titleView;
            viewHolder.subtitleView = subtitleView;
            viewHolder.dividerView = dividerView;
            viewHolder.arrowView = arrowView;
            viewHolder.rootView = rootLayout;
            viewHolder.thumbnail = thumbView;
            // The holder is stored in the tag so a recycled row can be rebound without rebuilding
            // it.
            rootLayout.setTag(viewHolder);
            itemView = rootLayout;
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        AdInfo adInfo = getItem(position);
        if (this.style == 0) {
            viewHolder.thumbnail.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.thumbnail.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(adInfo.getTitle());
        viewHolder.titleView.setTextColor(Color.BLACK);
        if (!TextUtils.isEmpty(adInfo.getSubtitle())) {
            viewHolder.subtitleView.setText(adInfo.getSubtitle());
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        String imageUrl = adInfo.getIconUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL tag ties the pending load to this bind. If the row is recycled for another
            // item before the image arrives, the callbacks see a different tag and do nothing. For
            // example, a row bound to A and then rebound to B ignores A's bitmap because the tag
            // is now B's URL.
            viewHolder.thumbnail.setTag(imageUrl);
            // The thumbnail stays hidden while loading, in both styles, and is shown only when the
            // bitmap arrives.
            viewHolder.thumbnail.setVisibility(View.INVISIBLE);
            ViewHolder capturedHolder = viewHolder;
            ImageLoader.getInstance().load(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String str, Bitmap bitmap) {
                    Object tag = capturedHolder.thumbnail.getTag();
                    if (tag instanceof String && TextUtils.equals((String) tag, imageUrl)) {
                        capturedHolder.thumbnail.setVisibility(View.VISIBLE);
                        capturedHolder.thumbnail.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(VivoAdError error) {
                    // A failed load hides the thumbnail the same way as a row without an icon,
                    // following style.
                    Object tag = capturedHolder.thumbnail.getTag();
                    if (tag instanceof String && TextUtils.equals((String) tag, imageUrl)) {
                        if (style == 0) {
                            capturedHolder.thumbnail.setVisibility(View.INVISIBLE);
                        } else {
                            capturedHolder.thumbnail.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Clearing the tag makes any load still pending from an earlier bind of this row drop
            // its result.
            viewHolder.thumbnail.setTag(null);
        }
        // The arrow shows only when the item has at least one sub-item; a null or empty list hides
        // it.
        if (adInfo.getSubItems() == null || adInfo.getSubItems().size() <= 0) {
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        }
        // The last row has no divider beneath it.
        if (position == getCount() - 1) {
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // Reset on each bind because a recycled view may previously have been the more row.
        viewHolder.rootView.setClickable(false);
        // The more row overrides the item's own content. It gets a tinted icon, a fixed title with
        // its own colour, and no subtitle, arrow or divider.
        if (position == getCount() - 1 && this.moreEnabled) {
            viewHolder.rootView.setClickable(true);
            viewHolder.thumbnail.setColorFilter(ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 116)));
            viewHolder.titleView.setText(StringDecryptor.decryptString(new byte[]{}, 130));
            viewHolder.titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 146)));
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            // Restores the default filter on ordinary rows after a possible more-row tint.
            viewHolder.thumbnail.setColorFilter(Color.BLACK);
        }
        return itemView;
    }

    public void setMoreEnabled(boolean hasMore) {
        this.moreEnabled = hasMore;
    }

    /**
     * Holds a row's child views so a recycled row is rebound without rebuilding them.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView dividerView;
        public ImageView arrowView;
    }
}
