/*
 * Adapts a single KS feed ad to the BaseNativeExpressAd contract. Both load entry points go
 * through loadFeedAd, which checks its inputs, builds a KsScene for the numeric position id (plus
 * the bid response when one is given), and requests feed ads. Every outcome is sent to
 * notifyLoadResult, and most are also reported through AdReportUtil. After a successful load,
 * createExpressView sets video playback, attaches interactionListener and wraps the ad view. That
 * listener then passes clicks, exposures and dislikes on to the caller's listener and reports
 * them.
 */
package com.vivo.mobilead.unified.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.codes.CodeTable;
import com.vivo.mobilead.unified.base.view.appinfo.KsNativeExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.sdk.KsSdkChecker;
import com.vivo.mobilead.util.LoadResult;
import com.vivo.mobilead.util.NetworkUtil;

import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class KsFeedAdWrapper extends BaseNativeExpressAd {

    /**
     * Holds the first ad of a successful load; until then it is null and createExpressView builds
     * nothing.
     */
    private KsFeedAd feedAd;

    public KsFeedAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public int getPrice() {
        // Only bidding requests carry a price
        if (!loaded) {
            // Until the bidding path sets loaded, this returns -3003 instead of the base price.
            return -3003;
        }
        return super.getPrice();
    }


    @Override
    public void loadAd() {
        // Non-bidding path: a null bid response means the scene is built without one.
        loadFeedAd(null);
    }

    @Override
    public void loadAd(AdModel adModel, long ts) {
        // Only a model with bid info can load; anything else fails at once with code 402130.
        if (adModel != null && adModel.getBidInfo() != null) {
            try {
                // Setting loaded first makes every later report pass true and lets getPrice defer
                // to super, and adModel is kept for the click and show event reports.
                loaded = true;
                this.adModel = adModel;
                String price = adModel.getBidInfo().getBidResponse();
                loadFeedAd(price);
            } catch (Exception e) {
                // Any exception while reading the bid response or starting the load ends as
                // failure 402130.
                notifyLoadResult(new LoadResult()
                        .setMessage(StringDecryptor.decode(new byte[]{}, 244)).setCode(402130).setSuccess(false)
                        .setSourceType(ParserBase.AdSource.KS));
            }
            return;
        }
        notifyLoadResult(new LoadResult()
                .setMessage(StringDecoder.decode(new byte[]{}, 153)).setCode(402130).setSuccess(false)
                .setSourceType(ParserBase.AdSource.KS));

    }

    public void loadFeedAd(String bidPrice) {

        // When any check fails, the result is failure 402130 and neither a request nor a report is
        // sent.
        if (!KsSdkChecker.isKsSdk() || context == null
                || params == null || TextUtils.isEmpty(params.getPositionId())) {
            notifyLoadResult(new LoadResult().setSourceType(ParserBase.AdSource.KS)
                    .setCode(402130).setMessage(StringDecoder.decode(new byte[]{}, 152)).setSuccess(false));
            return;
        }
        try {
            // A non-numeric id such as "abc" throws NumberFormatException, which the catch below
            // turns into failure 402130 with its own message.
            long positionId = Long.parseLong(params.getPositionId());

            KsScene.Builder builder = new KsScene.Builder(positionId);
            // A null or empty bid leaves the scene without a bid response.
            if (!TextUtils.isEmpty(bidPrice)) {
                builder.setBidResponseV2(bidPrice);
            }
            KsScene scene = builder.build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The caller gets the code mapped through CodeTable, while the report below
                    // carries the raw SDK code.
                    notifyLoadResult(new LoadResult().setSourceType(ParserBase.AdSource.KS)
                            .setCode(CodeTable.convertErrorCode(code)).setMessage(msg).setSuccess(false));
                    AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId,
                            StringDecryptor.decode(new byte[]{}, 23), reportInfo.token, 0, 1, 2, code, msg,
                            ParserBase.AdSource.KS, loaded);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    // Only the first ad is used, and only if it yields a view for this context;
                    // any further ads in the list are ignored.
                    if(list != null && list.size() >0 && list.get(0) != null && list.get(0).getFeedView(context) != null){
                        feedAd = list.get(0);
                        notifyLoadResult(new LoadResult().setSourceType(ParserBase.AdSource.KS).setSuccess(true));
                        // The success report passes -10000 and an empty message in the slots where
                        // failure reports pass the error code and message.
                        AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId,
                                StringDecryptor.decode(new byte[]{}, 105), reportInfo.token, 0, 1, 1, -10000, "",
                                ParserBase.AdSource.KS, loaded);
                    }else{
                        // An empty or null list, a null first ad, or an ad without a view all fail
                        // with code 402130.
                        notifyLoadResult(new LoadResult().setSourceType(ParserBase.AdSource.KS).setCode(402130)
                                .setMessage(StringDecryptor.decode(new byte[]{}, 175)).setSuccess(false));
                        AdReportUtil.reportLoadResult(reportInfo.positionId, reportInfo.requestId,
                                StringDecryptor.decode(new byte[]{}, 238), reportInfo.token, 0, 1, 2, 402130,
                                StringDecryptor.decode(new byte[]{}, 238), ParserBase.AdSource.KS, loaded);
                    }
                }
            });
            // The request report is sent right after the load call is made, not from its
            // callbacks.
            AdReportUtil.reportRequest(reportInfo.positionId, reportInfo.requestId,
                    StringDecryptor.decode(new byte[]{}, 9), 1, 0, 1, ParserBase.AdSource.KS, 1, loaded);
        } catch (Exception e) {
            notifyLoadResult(new LoadResult().setSourceType(ParserBase.AdSource.KS)
                    .setCode(402130).setMessage(StringDecryptor.decode(new byte[]{}, 13)).setSuccess(false));
        }

    }


    @Override
    public void createExpressView() {
        if (feedAd == null) {
            return;
        }
        View feedView = feedAd.getFeedView(context);
        if (feedView == null) {
            return;
        }
        // Policy 0 autoplays on data only when the network type is 100; any other policy autoplays
        // only if it is 1, so policy 2 gives false. Sound is always off.
        int videoPolicy = params.getVideoPolicy();
        boolean dataFlowAutoStart;
        if (videoPolicy == 0) {
            dataFlowAutoStart = NetworkUtil.getNetworkType(context) == 100;
        } else {
            dataFlowAutoStart = videoPolicy == 1;
        }
        KsAdVideoPlayConfig videoPlayConfig =
                new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(dataFlowAutoStart).build();
        feedAd.setVideoPlayConfig(videoPlayConfig);
        // The listener is attached before the view is wrapped, so events from it can reach
        // expressView.
        feedAd.setAdInteractionListener(interactionListener);
        // The callbacks below pass this view to the caller's listener.
        expressView = new KsNativeExpressView(context, feedView, this);
    }

    private KsFeedAd.AdInteractionListener interactionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onAdClicked() {
            // The cast assumes the caller's listener is a UnifiedVivoNativeExpressAdListener, and
            // the click report below is sent even without a listener.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            AdReportUtil.reportClick(StringDecryptor.decode(new byte[]{}, 64),
                    String.valueOf(ParserBase.AdSource.KS), reportInfo.token, reportInfo.requestId,
                    reportInfo.positionId, 0, false, loaded);
            AdReportUtil.reportAdEvent(adModel, AdConstants.ReportEvent.CLICK, null, null);
        }

        @Override
        public void onAdShow() {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            // Time since loadTime in milliseconds: loaded at 1000 and shown at 4500 gives 3500.
            long expose_time = System.currentTimeMillis() - loadTime;
            AdReportUtil.reportExposure(StringDecoder.decode(new byte[]{}, 141),
                    String.valueOf(ParserBase.AdSource.KS), reportInfo.token, reportInfo.requestId,
                    reportInfo.positionId, expose_time, 0, loaded);
            AdReportUtil.reportAdEvent(adModel, AdConstants.ReportEvent.SHOW, null, null);
        }

        @Override
        public void onDislikeClicked() {
            // Unlike the click and show callbacks, this checks only the listener, so expressView
            // may be passed as null.
            if (listener != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }
    };

}
