/*
 * Wraps an express ad from an underlying ad library as a native express ad. loadAd checks the
 * context and position, builds an ExpressAd sized from the configured width, sets a muted,
 * autoplaying video option and requests one ad. The bid path stores the model, sets loaded and
 * passes the model's ad token on. Results return through adListener: the first item is given the
 * bid price and rendered, and success is announced only when rendering succeeds, while an empty
 * result, a no-ad error or a failed render each notify a failed LoadResult and send a report.
 */
package com.vivo.mobilead.unified.feed;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConstants.ReportEvent;
import com.vivo.mobilead.model.source.AdSource;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.codes.CodeTable;
import com.vivo.mobilead.unified.base.view.appinfo.NativeExpressVideoView;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.LoadResult;

import java.util.List;

import ad.error.ExpressError;
import ad.express.ExpressAd;
import ad.express.ExpressAdItem;
import ad.express.ExpressAdSize;
import ad.video.VideoOption;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class NativeExpressAd extends com.vivo.mobilead.unified.nativead.BaseNativeExpressAd {


    /**
     * First item from the latest onADLoaded; it stays null until a load returns an item, so
     * createExpressView builds nothing before then.
     */
    private ExpressAdItem nativeAd;

    public NativeExpressAd(Context activity, AdParams adParams) {
        super(activity, adParams);
    }

    public void loadAd(String adToken) {
        // A missing context, params or position ID fails at once with a failed LoadResult, and no
        // request or request report is sent.
        if (context == null || params == null || TextUtils.isEmpty(params.getPositionId())) {
            notifyLoadResult(new LoadResult()
                    .setSourceType(AdSource.sourceType)
                    .setCode(402116)
                    .setMessage(StringDecoder.decryptString(new byte[]{}, 181))
                    .setSuccess(false));
            return;
        }
        // A converted width of zero or less keeps the default size; a positive width replaces only
        // the first size dimension, and the second stays as in the default.
        int nativeWith = toPixelWidth(context, params.getNativeExpressWidth());
        ExpressAdSize adSize = new ExpressAdSize(-1, -2);
        if (nativeWith > 0) {
            adSize = new ExpressAdSize(nativeWith, -2);
        }
        ExpressAd ad;
        // A non-empty token selects the constructor that carries it; a null or empty token, as
        // passed by loadAd(), makes a plain request.
        if (!TextUtils.isEmpty(adToken)) {
            ad = new ExpressAd(context, adSize, params.getPositionId(), adListener, adToken);
        } else {
            ad = new ExpressAd(context, adSize, params.getPositionId(), adListener);
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlay(true);
        builder.setVideoPolicy(params.getVideoPolicy());
        builder.setMuted(true);
        ad.setVideoOption(builder.build());
        // The request report is sent as soon as the request is issued, not when the response
        // arrives.
        ad.loadAd(1);
        AdReportUtil.reportRequest(reportInfo.positionId, reportInfo.requestId, StringDecoder.decryptString(new byte[]{}, 170), 1, 0, 1, AdSource.sourceType, 1, loaded);
    }


    @Override
    public void loadAd() {
        loadAd(null);
    }

    @Override
    public void loadAd(AdModel model, long time) {
        // A bid model is needed for its token, so a null model or missing bid info fails before
        // any request.
        if (model == null || model.getBidInfo() == null) {
            notifyLoadResult(new LoadResult()
                    .setMessage(StringDecoder.decryptString(new byte[]{}, 146))
                    .setCode(402116)
                    .setSuccess(false)
                    .setSourceType(AdSource.sourceType));
            return;
        }
        try {
            // loaded and adModel are set before the request, so getPrice, the bid price in
            // onADLoaded and every report flag see the bid path.
            loaded = true;
            adModel = model;
            loadAd(model.getBidInfo().getAdToken());
        } catch (Exception e) {
            notifyLoadResult(new LoadResult()
                    .setMessage(StringDecoder.decryptString(new byte[]{}, 136))
                    .setCode(402116)
                    .setSuccess(false)
                    .setSourceType(AdSource.sourceType));
        }
    }

    @Override
    public void createExpressView() {
        if (nativeAd != null) {
            // The view is built from the rendered item and carries the report IDs that the
            // exposure and click reports also use.
            expressView = new NativeExpressVideoView(context, nativeAd, reportInfo.positionId, reportInfo.token, reportInfo.requestId, this);
        }
    }

    // Only an ad loaded through a bid model reports a price.
    @Override
    public int getPrice() {
        // loaded becomes true only in loadAd(AdModel, long), so a plain load always gets -3002
        // here.
        if (!loaded) {
            return -3002;
        }
        return super.getPrice();
    }



    private ExpressAd.ExpressAdListener adListener = new ExpressAd.ExpressAdListener() {
        @Override
        public void onADLoaded(List<ExpressAdItem> list) {
            // Only the first item is used; a null list, an empty list or a null first item counts
            // as a failed load.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                nativeAd = list.get(0);
                if (adModel != null) {
                    // Without a bid model, no bid price is set on the item.
                    nativeAd.setBidPrice(adModel.getBidPrice());
                }
                // The load outcome is not notified here; it is sent from onRenderSuccess or
                // onRenderFail once rendering finishes.
                nativeAd.render();
            } else {
                notifyLoadResult(new LoadResult()
                        .setMessage(StringDecoder.decryptString(new byte[]{}, 233))
                        .setCode(402116)
                        .setSuccess(false)
                        .setSourceType(AdSource.sourceType));
                AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId, StringDecoder.decryptString(new byte[]{}, 72), reportInfo.token,
                        0, 1, 2, 402116, StringDecryptor.decryptString(new byte[]{}, 239), AdSource.sourceType, loaded);
            }
        }

        @Override
        public void onNoAD(ExpressError error) {
            // A null error leaves an empty message and code -1. The listener gets the code mapped
            // by CodeTable, while the report gets the raw code.
            String errorMsg = "";
            int errorCode = -1;
            if (error != null) {
                errorMsg = error.getMessage();
                errorCode = error.getCode();
            }
            notifyLoadResult(new LoadResult()
                    .setMessage(errorMsg).setCode(CodeTable.convertErrorCode(errorCode)).setSuccess(false).setSourceType(AdSource.sourceType));
            AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId, StringDecoder.decryptString(new byte[]{}, 24), reportInfo.token, 0, 1, 2, errorCode, errorMsg, AdSource.sourceType, loaded);
        }

        @Override
        public void onADLeftApplication(ExpressAdItem expressAdItem) {


        }

        @Override
        public void onADExposure(ExpressAdItem expressAdItem) {
            // The listener hears of the exposure only once createExpressView has built a view; the
            // reports below are sent either way.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            // loadTime is inherited, and the difference is reported as the time from load to
            // exposure.
            long showTime = System.currentTimeMillis() - loadTime;
            AdReportUtil.reportExposure(StringDecryptor.decryptString(new byte[]{}, 158), String.valueOf(AdSource.sourceType), reportInfo.token, reportInfo.requestId, reportInfo.positionId, showTime, 0, loaded);
            AdReportUtil.reportAdEvent(adModel, ReportEvent.SHOW, null, null);
        }

        @Override
        public void onADClosed(ExpressAdItem expressAdItem) {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }

        @Override
        public void onADClicked(ExpressAdItem expressAdItem) {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            AdReportUtil.reportClick(StringDecryptor.decryptString(new byte[]{}, 158), String.valueOf(AdSource.sourceType), reportInfo.token, reportInfo.requestId, reportInfo.positionId, 0, false, loaded);
            AdReportUtil.reportAdEvent(adModel, ReportEvent.CLICK, null, null);
        }

        @Override
        public void onRenderFail(ExpressAdItem expressAdItem) {
            notifyLoadResult(new LoadResult()
                    .setMessage(StringDecryptor.decryptString(new byte[]{}, 37))
                    .setCode(402116)
                    .setSuccess(false)
                    .setSourceType(AdSource.sourceType));
            if (expressAdItem != null) {
                // The item that failed to render is destroyed after the failure is notified.
                expressAdItem.destroy();
            }
            AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId, StringDecryptor.decryptString(new byte[]{}, 220), reportInfo.token, 0, 1, 2, 402116, StringDecryptor.decryptString(new byte[]{}, 183), AdSource.sourceType, loaded);
        }

        @Override
        public void onRenderSuccess(ExpressAdItem expressAdItem) {
            notifyLoadResult(new LoadResult().setSourceType(AdSource.sourceType).setSuccess(true));
            // A success report passes 1 where failure reports pass 2, together with code -10000
            // and an empty message.
            AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId, StringDecoder.decryptString(new byte[]{}, 200),
                    reportInfo.token, 0, 1, 1, -10000, "", AdSource.sourceType, loaded);
        }
    };


}
