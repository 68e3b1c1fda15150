/*
 * WebView that hosts an ad page and links it to a native video player. loadAd installs a JsBridge
 * whose listener stores callback ids that the page registers, answers the page's request for ad
 * data and reports tracking events. The same listener forwards play, pause, release and conversion
 * results to the two interfaces set by the host. In the other direction, player callbacks and
 * visibility changes become JsEvent messages sent to the stored callback ids through sendEvent,
 * which runs script on the handler's thread. isReady turns true once the page has finished loading
 * and ad data has been handed to the page successfully.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.player.PlayerCallback;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWebView extends CommonWebView implements PlayerCallback, S2View {
    /**
     * Set when the page reports a load error or the ad data can't be parsed as JSON; nothing here
     * resets it, not even a new loadAd.
     */
    private boolean hasError;
    /**
     * pageLoaded is reset by loadAd and set by onPageFinished; jsReady is set after a successful
     * ad data reply and is not reset by loadAd.
     */
    private boolean pageLoaded, jsReady;
    /**
     * Callback ids registered by the page; while one is null the matching events are skipped.
     * loadAd clears visibilityCallback but not videoCallback.
     */
    private String visibilityCallback, videoCallback;
    /**
     * endCallback, rewardThreshold and rewardSent are set together by onRequestVideoCallback;
     * endCallback is notified once, when progress first reaches the threshold.
     */
    private String endCallback;
    private long rewardThreshold;
    private boolean rewardSent;
    /**
     * Created without a Looper argument, so it is bound to the thread that built the view, and
     * sendEvent runs evaluateJavascript there.
     */
    private Handler handler;
    private JsVideoBridge jsVideoBridge;
    private AdsConvertListener adsConvertListener;
    /**
     * Last visibility reported to the page; it starts false, so a first check that finds the view
     * hidden sends nothing.
     */
    private boolean lastVisible;
    /**
     * Latest position from onProgress, reused by resume, pause, error and completion events; it
     * stays -1 until the first progress update.
     */
    private long playPosition = -1L;

    private JsBridge jsBridge;
    private String bridgeName = StringDecryptor.decryptString(new byte[]{}, 31);
    private String interfaceName = StringDecoder.decodeString(new byte[]{}, 66);
    private String tagName = StringDecryptor.decryptString(new byte[]{}, 177);

    /**
     * Host-side player control driven by page calls: onSetVideoState picks play or pause, and
     * onCloseWebview calls release.
     */
    public interface JsVideoBridge {

        void play();

        void pause();

        void release();
    }

    /**
     * Gets the outcome of a conversion reported by the page; success is true only when the integer
     * read from the message data is 0.
     */
    public interface AdsConvertListener{
        void onResult(boolean success, AdClickEvent event);
    }

    public VideoWebView(Context context, boolean isTransparent) {
        super(context, isTransparent);
        handler = new Handler();
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isReady() {
        return pageLoaded && jsReady;
    }

    /**
     * Only the listener links are cut; stored callback ids stay, so player callbacks arriving
     * later still queue script for the page.
     */
    public void detach() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        jsVideoBridge = null;
        adsConvertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visible only if the view is VISIBLE, its window has focus, the window is VISIBLE and the
        // view is attached. For example, a focused window with this view GONE gives false, and the
        // page hears HIDDEN only if lastVisible was true.
        boolean visible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && isAttachedToWindow();
        // Comparing with lastVisible means only real changes reach the page, however often these
        // hooks fire.
        if (visible != lastVisible) {
            lastVisible = visible;
            updateVisibility(visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the view still counts as attached while this runs, but it is leaving the window
        boolean visible = false;
        if (visible != lastVisible) {
            lastVisible = visible;
            updateVisibility(visible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility argument belongs to changedView, which may be this view or an ancestor;
        // either way a non-VISIBLE value makes the result false.
        boolean visible = visibility == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && isAttachedToWindow();
        if (visible != lastVisible) {
            lastVisible = visible;
            updateVisibility(visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean visible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && isAttachedToWindow();
        if (visible != lastVisible) {
            lastVisible = visible;
            updateVisibility(visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && isAttachedToWindow();
        if (visible != lastVisible) {
            lastVisible = visible;
            updateVisibility(visible);
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onProgress(final long current, long total) {
        // Stored even when no video callback is registered, so later pause, resume and error
        // events can report where playback stood.
        playPosition = current;
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.PLAYING, current).toJson()))
                    .setCallbackId(videoCallback));
        }

        // Notifies the page once when playback reaches the requested position
        if (!rewardSent && endCallback != null && rewardThreshold > 0 && current >= rewardThreshold) {
            // Set before sending so later ticks skip this block. With a threshold of 15000 and
            // ticks at 14900, 15100 and 15300, only the 15100 tick sends the event.
            rewardSent = true;
            sendEvent(new JsEvent()
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS, null))
                    .setCallbackId(endCallback)
                    .setChannel(JsEvent.EventChannel.CALLBACK));

        }
    }

    /**
     * The result code is still SUCCESS; the ERROR state inside the payload is what tells the page.
     */
    @Override
    public void onVideoError(int what, int extra, String msg) {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.ERROR, playPosition).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    /**
     * Always reports position 0, whatever playPosition holds.
     */
    @Override
    public void onVideoStart() {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.PLAYING, 0).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    @Override
    public void onVideoResume() {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.PLAYING, playPosition).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    @Override
    public void onVideoCompletion() {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.COMPLETED, playPosition).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    @Override
    public void onVideoPause() {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.PAUSED, playPosition).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    /**
     * Runs only when the page has registered a visibility callback; a change before registration
     * is not replayed later, because lastVisible was already updated.
     */
    private void updateVisibility(boolean isVisibility) {
        if (visibilityCallback != null) {
            JsEvent event = new JsEvent();
            event.setCallbackId(visibilityCallback);
            event.setPayload(
                    new JsEvent.EventPayload(
                            JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VisibilityPayload(
                                    isVisibility ?
                                            JsEvent.VisibilityState.VISIBLE :
                                            JsEvent.VisibilityState.HIDDEN).toJson()
                    )
            );
            event.setChannel(JsEvent.EventChannel.CALLBACK);
            sendEvent(event);
        }
    }

    /**
     * Tells the page the video is IDLE at position 0; it does not stop the player or call
     * jsVideoBridge.
     */
    @Override
    public void pause() {
        if (videoCallback != null) {
            sendEvent(new JsEvent()
                    .setChannel(JsEvent.EventChannel.CALLBACK)
                    .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS,
                            new JsEvent.VideoStatePayload(JsEvent.VideoState.IDLE, 0).toJson()))
                    .setCallbackId(videoCallback));
        }
    }

    public void setJSVideoBridge(JsVideoBridge videoBridge) {
        this.jsVideoBridge = videoBridge;
    }

    public void setOnAdsConvertListener(AdsConvertListener adsConvertListener){
        this.adsConvertListener = adsConvertListener;
    }

    /**
     * Returns silently when there is no model or no web info. Each call installs a new client and
     * a new bridge over the previous ones before loading the page URL.
     */
    public void loadAd(final AdModel adModel, final String posId) {
        if (adModel == null || adModel.getWebInfo() == null) {
            return;
        }
        // Copied into the inherited field before loadUrl runs.
        this.isCookieAccess = adModel.getAdConfig().isCookieAccess();
        // Readiness restarts for the new page; jsReady and videoCallback keep their old values.
        pageLoaded = false;
        visibilityCallback = null;
        setBackgroundColor(Color.TRANSPARENT);
        // The anonymous client adds flags on top of the base client: a finished page sets
        // pageLoaded, and a load error sets hasError and is reported through AdReportUtil with
        // this model and position id.
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adModel.getWebClientParam(), false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                AdReportUtil.report(adModel, posId, 4, 2);
            }
        });
        jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.JsBridgeListener() {
            @Override
            public void onCloseWebview(BridgeMessage message) {
                // Deferred through ThreadHelper instead of running on the bridge thread;
                // jsVideoBridge is read when the task runs, so a detach in between skips the
                // release.
                ThreadHelper.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if(jsVideoBridge != null){
                            jsVideoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void onGetAdsData(BridgeMessage message) {
                // Missing web info gives "", and new JSONObject("") throws JSONException, so the
                // page then gets the failure reply below.
                String str = adModel.getWebInfo() != null ? adModel.getWebInfo().getAdData() : "";
                JSONObject payload = new JSONObject();
                try {
                    // The parsed ad data is nested under one key, so the page gets a JSON object
                    // rather than a raw string.
                    payload.put(StringDecoder.decodeString(new byte[]{}, 59), new JSONObject(str));
                    JsEvent event = new JsEvent()
                            .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.SUCCESS, payload))
                            .setChannel(JsEvent.EventChannel.CALLBACK)
                            .setCallbackId(message.getCallbackId());
                    sendEvent(event);
                    // Set only after a successful reply; together with pageLoaded this makes
                    // isReady true.
                    jsReady = true;
                } catch (JSONException e) {
                    JsEvent event = new JsEvent()
                            .setPayload(new JsEvent.EventPayload(JsEvent.ResultCode.FAILURE,
                                    null))
                            .setChannel(JsEvent.EventChannel.CALLBACK)
                            .setCallbackId(message.getCallbackId());
                    sendEvent(event);
                    // The failure reply goes out first so the waiting script gets an answer, then
                    // the view marks itself as failed.
                    hasError = true;
                }
            }

            @Override
            public void onAdsConvert(BridgeMessage message){

               ThreadHelper.post(new SafeRunnable() {
                   @Override
                   public void safelyRun() {
                       // Read inside the posted task from the message data; 0 means success and
                       // any other value means failure.
                       int code =
                               JsonParserUtil.getInt(StringDecoder.decodeString(new byte[]{}, 185), message.getData());
                       if(adsConvertListener != null){
                           // The click event carries this view as its source.
                           adsConvertListener.onResult((code == 0), new AdClickEvent().setView(VideoWebView.this));
                       }
                   }
               });
            }

            @Override
            public void onSendTrack(BridgeMessage message) {
                String eventName = JsonParserUtil.getString(StringDecoder.decodeString(new byte[]{}, 200), message.getData());
                JSONObject extra = JsonParserUtil.getObject(StringDecoder.decodeString(new byte[]{}, 246), message.getData());
                // A missing extra object becomes an empty payload string rather than "null".
                String payload = extra != null
                        ? extra.toString()
                        : "";

                // Reported with this ad model and position id under the web-page event source.
                AdEventReporter.report(adModel, AdConstants.EventSource.WEB_PAGE, posId, eventName, payload, null, null);
            }

            @Override
            public void onRegisterVideoStateChange(BridgeMessage message) {
                // A later registration replaces the id, so only the newest script callback gets
                // video states.
                videoCallback = message.getCallbackId();
            }

            @Override
            public void onRegisterVisibilityStateChange(BridgeMessage message) {
                visibilityCallback = message.getCallbackId();
            }

            @Override
            public void onRequestVideoCallback(BridgeMessage message) {
                // Cleared so that a new request can fire again, even after an earlier threshold
                // was reached.
                rewardSent = false;
                // A threshold of 0 or less never fires, because onProgress requires
                // rewardThreshold > 0.
                rewardThreshold = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 208), message.getData());
                endCallback = message.getCallbackId();
            }

            @Override
            public void onSetVideoState(BridgeMessage message) {

                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        // Defaults to -1 when the key is absent; any value other than 0 or 1 does
                        // nothing.
                        int state = JsonParserUtil.getInt(StringDecoder.decodeString(new byte[]{}, 152), message.getData(), -1);
                        if (state == 0) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.pause();
                            }
                        } else if (state == 1) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.play();
                            }
                        }
                    }
                });
            }
        });
        // Registered before loadUrl; WebView exposes injected objects only to pages loaded after
        // this call.
        addJavascriptInterface(jsBridge, StringDecryptor.decryptString(new byte[]{}, 12));
        loadUrl(adModel.getWebInfo().getUrl());
    }

    /**
     * Null events are ignored. evaluateJavascript must run on the WebView's thread, so the call is
     * posted through handler, and the event JSON sits between two fixed script fragments to form
     * the call.
     */
    public void sendEvent(final JsEvent event) {
        if (event != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    evaluateJavascript(StringDecryptor.decryptString(new byte[]{}, 213) + event.toJson() + StringDecryptor.decryptString(new byte[]{}, 198), null);
                }
            });
        }
    }

}
