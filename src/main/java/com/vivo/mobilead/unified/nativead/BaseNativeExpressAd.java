package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.util.TypedValue;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.LoadResult;

import java.util.UUID;

/**
 * Base of the native express (feed) ads: loads an ad for the media's position, builds its view
 * and tells the media's listener.
 */
public abstract class BaseNativeExpressAd implements IBidding {
    /** price code of an ad not loaded through bidding */
    public static final int NO_PRICE = -1;

    protected final Context context;
    protected final AdParams params;
    protected UnifiedVivoNativeExpressAdListener listener;
    protected VivoNativeExpressView expressView;
    /** whether the ad was loaded through a bid (its model) */
    protected boolean loaded;
    protected AdModel adModel;
    protected long loadTime;
    protected final ReportInfo reportInfo = new ReportInfo();

    /** what the reports of one load carry */
    public static class ReportInfo {
        public String positionId;
        public String requestId;
        public String token;
    }

    public BaseNativeExpressAd(Context context, AdParams params) {
        this.context = context;
        this.params = params;
        reportInfo.positionId = params != null ? params.getPositionId() : null;
        reportInfo.requestId = UUID.randomUUID().toString();
        reportInfo.token = "";
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public abstract void loadAd();

    /** loads the ad won through the bid in the model */
    public abstract void loadAd(AdModel model, long time);

    /** builds the ad's view once it has loaded */
    public abstract void createExpressView();

    /** the price of the ad won through a bid */
    @Override
    public int getPrice() {
        return adModel != null ? adModel.getBidPrice() : NO_PRICE;
    }

    /** the width in pixels of the given width in dp; widths not set (0 or less) stay as they are */
    public int toPixelWidth(Context context, int widthDp) {
        if (widthDp <= 0 || context == null) {
            return widthDp;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                context.getResources().getDisplayMetrics());
    }

    /** tells the media: on success the ad's view is built and handed over, else the error */
    protected void notifyLoadResult(LoadResult result) {
        if (result != null && result.isSuccess()) {
            loadTime = System.currentTimeMillis();
            createExpressView();
            if (listener != null) {
                if (expressView != null) {
                    listener.onAdReady(expressView);
                } else {
                    listener.onAdFailed(new VivoAdError(result.getCode(), result.getMessage()));
                }
            }
        } else if (listener != null) {
            listener.onAdFailed(result != null ? new VivoAdError(result.getCode(), result.getMessage())
                    : new VivoAdError(-1, ""));
        }
    }
}
