/*
 * Shows an ad's H5 page in one of two modes, picked by flags set before setData. In interactive
 * mode, a small page gets the InfoBarBridge and is told about visibility and mute through script
 * URLs. In smart H5 mode, a larger page gets orientation macros in its URL plus the download and
 * preload bridges. setData stores the ad data, has initWebView install bridges, clients and a
 * download listener, then loads the page. Download requests from the page go through
 * DownloadBridge or the info bar bridge into the click utilities and click reports. Page results
 * and a once-a-second tick go back to the WebCallback, and destroy undoes the setup.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.DeepLink;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.request.RequestParams;
import com.vivo.mobilead.unified.base.view.infobar.InfoBarBridge;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AppUtil;
import com.vivo.mobilead.util.ButtonUtil;
import com.vivo.mobilead.util.ClickUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.EventUtil;
import com.vivo.mobilead.util.JsUtil;
import com.vivo.mobilead.util.OpenResult;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartH5WebView extends CommonWebView implements IView, S5View {

    /**
     * @Description 小尺寸S5，当涉及到用户交互时使用。即给的H5页面可以处理一些点击事件，仅需要传递给H5是否点击，以及是否静音
     */
    private boolean interactive = false;

    /**
     * @Description 是否是S5
     */
    private boolean smartH5 = true;

    /**
     * Starts from the visibility at construction time, then follows window focus. isViewable needs
     * both this flag and View.VISIBLE.
     */
    private boolean visible = getVisibility() == View.VISIBLE;
    /**
     * Main-thread handler that only carries the tick loop. pauseInteract, resumeInteract and
     * destroy each drop every pending post on it, and destroy also sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WebCallback callback;
    private Context context;
    /**
     * Passed to ClickUtil.performDownloadClick on direct downloads; it stays 1 unless setFrom
     * changes it.
     */
    private int from = 1;
    private AdModel adModel;
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    /**
     * Shared by the two download methods, handleClick and reportClickEvent. Each click resets it
     * to -1, and the chosen path overwrites it before the report reads it.
     */
    private int downloadState;
    private int clickPosition;
    private int adType;

    /**
     * Registered only for smart H5 pages. setPreloadFlag writes through to it, and the page reads
     * the value back.
     */
    private PreloadBridge preloadBridge = new PreloadBridge();

    private String interfaceName = StringDecryptor.decryptString(new byte[]{}, 143);

    private String bridgeName = StringDecoder.decode(new byte[]{}, 77);

    private String bridgeAlias = StringDecoder.decode(new byte[]{}, 83);


    // 每隔1秒回调一次，并重新投递自身
    private SafeRunnable delayRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {

            if (null != callback) {
                callback.onTick();
            }

            // destroy sets handler to null, so from then on the loop stops posting itself.
            if (null != handler) {
                handler.postDelayed(delayRunnable, 1000);
            }
        }
    };


    /**
     * Registered for the ad on each download request from the page. Messages are handled only
     * while the view's context is an Activity; otherwise they are dropped.
     */
    private BroadcastListener broadcastListener = new BroadcastListener() {
        @Override
        public void onMessage(BroadcastMessage message) {
            Context context1 = getContext();
            if (context1 instanceof Activity) {
                BroadcastHelper.handleBroadcast(message, adModel, (Activity) context1);
            }

        }
    };


    public SmartH5WebView(Context context) {
        this(context, null);
    }

    public SmartH5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartH5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * interactive and smartH5 must be set before this call, since initWebView picks the bridges by
     * them and the branches below pick the page. With either flag set, the model must be non-null.
     * Interactive wins when both flags are set.
     */
    public void setData(AdModel model, String sourceId, BackUrlInfo backUrlInfo, int clickPosition, int adType) {
        adModel = model;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        this.adType = adType;
        this.clickPosition = clickPosition;
        initWebView(getContext(), adModel);
        if (interactive) {
            //加载小尺寸交互h5数据
            if (adModel.getInteractInfo() != null && !TextUtils.isEmpty(adModel.getInteractInfo().getUrl())) {
                loadUrl(adModel.getInteractInfo().getUrl());
                // Right after the page load is queued, the page is told it is hidden, which also
                // stops any tick loop, and then it is unmuted.
                pauseInteract();
                setMute(false);
            }
        } else if (smartH5) {
            //加载大尺寸s5数据
            String url = adModel.getSmartH5Url();
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, String> extraMacroValueMap = new HashMap<>();
                if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏
                    extraMacroValueMap.put(StringDecoder.decode(new byte[]{}, 242), StringDecryptor.decryptString(new byte[]{}, 150));
                } else {
                    // 横屏
                    extraMacroValueMap.put(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 102));
                }

                // Placeholders in the URL are replaced from the orientation map before loading. An
                // empty URL skips this step, and the check below then loads nothing.
                url = RequestParams.replacePlaceholders(url, extraMacroValueMap);
            }
            if (!TextUtils.isEmpty(url)) {
                // The preload flag is set to 1, and the preload URL is queued ahead of the page's
                // own URL.
                setPreloadFlag(1);
                loadPreload();
                loadUrl(url);
            }
        }
    }



    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context, AdModel model) {
        boolean useForegroundColor = false;
        // Three interface names are removed only on API levels 11 to 18, before any bridge is
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 203));
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 93));
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 128));
        }
        // Type 1, which is also used when there is no ad config, makes DownloadBridge ignore
        // download calls until the user has touched the page. Any other type lets them through.
        int type = 1;
        if (model != null && model.getAdConfig() != null) {
            type = model.getAdConfig().getType();
        }
        // 添加交互桥
        if (interactive) {
            // Interactive pages get only the info bar bridge, and smart H5 pages get the download
            // and preload bridges. With both flags false, no bridge is added.
            addJavascriptInterface(bridge, StringDecoder.decode(new byte[]{}, 223));
        } else if (smartH5) {
            addJavascriptInterface(new DownloadBridge(this, type), StringDecryptor.decryptString(new byte[]{}, 178));
            addJavascriptInterface(preloadBridge, StringDecoder.decode(new byte[]{}, 31));
        }
        setWebChromeClient(new HtmlWebChromeClient(context));

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                int downloadType;
                // Download type 1 marks a download the page started with no touch from the user,
                // and 0 marks one after a touch. In both cases only the start is reported.
                if (!isClick()) {
                    downloadType = 1;
                } else {
                    downloadType = 0;
                }
                AdReportUtil.reportDownloadStart(model, sourceId, downloadType);
            }
        });
        // The client captures the model passed to initWebView, so script injection uses the model
        // of the setData call that installed this client.
        setWebViewClient(new AdWebViewClient(context, this, this, false, useForegroundColor, model) {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Once the page first becomes visible in smart mode, a script built from the ad
                // config's template and arguments is run. Without a config, nothing is run.
                if (smartH5) {
                    if (model != null && model.getAdConfig() != null) {
                        String js = JsUtil.buildScript(context, model.getAdConfig().getJsTemplate(), model.getAdConfig().getJsArgs());
                        view.evaluateJavascript(js, null);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The base client handles the page first. callback may be null until
                // setWebCallback is called.
                super.onPageFinished(view, url);

                if (null != callback) {
                    callback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Network errors and SSL errors both reach the callback as onError, after the base
                // client has handled them.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (null != callback) {
                    callback.onError();
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (null != callback) {
                    callback.onError();
                }
            }
        });
    }
    /**
     * Handles download calls from smart H5 pages. Both overloads check ClickChecker, register the
     * broadcast listener, and pick either direct download or handleClick. They then report the
     * click with the result as its download state.
     */
    public final class DownloadBridge {
        private int type;
        private CommonWebView webView;

        public DownloadBridge(CommonWebView webView, int type) {
            this.webView = webView;
            this.type = type;
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            if (!ClickChecker.isValidClick(type, webView)) {
                return;

            }
            // Registered before acting, so broadcast messages about this ad reach
            // broadcastListener.
            BroadcastHelper.registerListener(adModel, broadcastListener);
            // Reset first: when handleClick finds neither an active deep link nor app info, it
            // returns this field, so the report then carries -1.
            downloadState = -1;
            // This overload checks installation itself; the other overload takes it from the
            // page's second argument.
            boolean isApkInstalled = AppUtil.isInstalled(adModel);
            AdClickEvent adClickEvent = new AdClickEvent().setSourceId(sourceId).setAdType(adType).setClickPosition(clickPosition).setView(SmartH5WebView.this);
            if (ClickUtil.isDirectDownload(adModel)) {
                downloadState = ClickUtil.performDownloadClick(context, adModel, from, adClickEvent);
            } else {
                adClickEvent.setInstalled(isApkInstalled);
                downloadState = handleClick(adClickEvent);
            }
            // Click type is fixed at 2 and click area at -1, with H5 as the source kind.
            adClickEvent.setDownloadState(downloadState).setClickArea(-1).setClickType(2).setSourceKind(AdConstants.ClickSourceKind.H5);
            reportClickEvent(adClickEvent, StringDecoder.decode(new byte[]{}, 35));
        }

        @JavascriptInterface
        public void streamDownloadApp(int i, boolean downloadApp) {
            if (!ClickChecker.isValidClick(type, webView)) {
                return;
            }
            BroadcastHelper.registerListener(adModel, broadcastListener);
            downloadState = -1;
            AdClickEvent adClickEvent = new AdClickEvent().setSourceId(sourceId).setAdType(adType).setClickPosition(clickPosition).setView(SmartH5WebView.this);

            if (ClickUtil.isDirectDownload(adModel)) {
                downloadState = ClickUtil.performDownloadClick(context, adModel, from, adClickEvent);
            } else {
                adClickEvent.setInstalled(downloadApp);
                downloadState = handleClick(adClickEvent);
            }
            // Here the click type is the page's first argument.
            adClickEvent.setDownloadState(downloadState).setSourceKind(AdConstants.ClickSourceKind.H5).setClickArea(-1).setClickType(i);
            reportClickEvent(adClickEvent, StringDecryptor.decryptString(new byte[]{}, 7));
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            try {
                // Any failure is logged and an empty string is returned, so the page gets empty
                // text instead of an exception.
                return ButtonUtil.getButtonText(context, adModel);
            } catch (Exception e) {
                VOpenLog.w(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 252) + e.getMessage());
                return "";
            }
        }


    }


    //添加交互桥
    private InfoBarBridge bridge = new InfoBarBridge() {
        @JavascriptInterface
        public Boolean isViewable() {
            return getVisibility() == View.VISIBLE && visible;
        }

        @JavascriptInterface
        public void downloadApp() {
            // Installed state is sampled before the click happens. adModel must be non-null here.
            boolean isApkInstalled = AppUtil.isInstalled(adModel);
            AdClickEvent adClickEvent = new AdClickEvent().setAutoClick(false).setSourceId(sourceId).setAdId(adModel.getAdId()).setBackUrlInfo(backUrlInfo).setClickPosition(clickPosition).setAdType(adType).setView(SmartH5WebView.this);
            // The ad is marked clicked before ClickUtil.performClick runs. The result goes to the
            // callback with H5 as the source kind.
            adModel.markClicked();
            int performClick = ClickUtil.performClick(getContext(), adModel, adClickEvent);
            if (callback != null) {
                callback.onDownloadClick(performClick, isApkInstalled, AdConstants.ClickSourceKind.H5);
            }
        }

        @JavascriptInterface
        public void reportAdEvent(String eventId, String url) {
            AdReportUtil.reportAdEvent(adModel, eventId, url);
        }
    };


    /**
     * Opens the ad's target and returns a state code. An active deep link (status 1) that opens
     * gives 1; one that fails opens the detail page instead and gives 2, and both cases report the
     * open result. Otherwise, when app info is present, an installed app is opened (1) or the
     * detail page is shown (2), passed back through the downloadState field. With neither, the
     * field's current value is returned.
     */
    private int handleClick(AdClickEvent adClickEvent) {
        AppInfo tmpAppInfo = adModel.getAppInfo();
        DeepLink deepLink = adModel.getDeepLink();
        String adId = adModel.getAdId();
        adClickEvent.setSourceId(sourceId).setClickPosition(clickPosition);
        if (deepLink != null && 1 == deepLink.getStatus()) {
            OpenResult openResult = PackageUtil.tryOpenDeepLink(context, adModel, backUrlInfo, clickPosition);
            if (openResult.success) {
                AdReportUtil.reportOpenResult(adModel, 0,
                        0, "", sourceId, -1, -1, adId);
                return 1;
            } else {
                PackageUtil.openDetail(getContext(), adModel, adClickEvent);
                AdReportUtil.reportOpenResult(adModel, 1,
                        openResult.errorCode, openResult.message, sourceId, -1, -1, adId);
                return 2;
            }
        } else if (tmpAppInfo != null) {
            if (PackageUtil.isInstalled(getContext(), tmpAppInfo.getPackageName())) {
                EventUtil.reportEvent(adModel, StringDecoder.decode(new byte[]{}, 93), String.valueOf(clickPosition));
                PackageUtil.openApp(getContext(), tmpAppInfo.getPackageName(), adModel, sourceId, String.valueOf(adType), String.valueOf(clickPosition));
                downloadState = 1;
            } else {
                PackageUtil.openDetail(getContext(), adModel, adClickEvent);
                downloadState = 2;
            }
        }
        return downloadState;
    }

    /**
     * Copies window focus into visible. It is added on attach and removed on detach and in
     * destroy.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            visible = hasFocus;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnWindowFocusChangeListener(focusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }

    private void unregisterFocusListener() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnWindowFocusChangeListener(focusListener);
        }
    }



    /**
     * IView calls are forwarded to the web view's own measure and layout methods.
     */
    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setInteract(boolean interactive) {
        this.interactive = interactive;
    }



    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }


    /**
     * Ignored unless smartH5 is set, since only smart pages get the preload bridge.
     */
    public void setPreloadFlag(int smartFlag) {
        if (smartH5) {
            preloadBridge.setPreloadFlag(smartFlag);
        }
    }

    /**
     * @Description 加载s5
     */
    public void loadPreload() {
        // Loads a fixed preload URL. Only smart H5 pages do this, and setData calls it before the
        // page URL.
        if (smartH5) {
            loadUrl(StringDecoder.decode(new byte[]{}, 250));
        }
    }

    /**
     * @Description 暂停交互（仅小尺寸交互）
     */
    public void pauseInteract() {
        if (interactive) {
            if (null != handler) {
                // removeCallbacksAndMessages(null) drops every pending post on the handler, which
                // stops the tick loop.
                handler.removeCallbacksAndMessages(null);
            }
            notifyVisibilityChanged(false);
        }
    }

    /**
     * @Description 恢复交互（仅小尺寸交互）
     */
    public void resumeInteract() {
        if (interactive) {
            if (null != handler) {
                // Pending ticks are removed before the new post. Otherwise a resume while ticking
                // would start a second chain, and onTick would run twice a second.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(delayRunnable, 1000);
            }
            notifyVisibilityChanged(true);
        }
    }

    public void setMute(boolean isMute) {
        if (interactive) {
            // A two-field JSON event, with the mute flag as its second field, is placed between
            // two fixed strings and passed to loadUrl. A JSONException only prints its stack
            // trace, and the partial JSON is still sent.
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decryptString(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 78));
                json.put(StringDecryptor.decryptString(new byte[]{}, 235), isMute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eventParams = json.toString();
            loadUrl(StringDecoder.decode(new byte[]{}, 58) + eventParams + StringDecryptor.decryptString(new byte[]{}, 239));
        }

    }

    /**
     * 通知h5可视状态更改，仅interactive为true时生效，即可见状态改变时同步给h5
     *
     * @param isVisible 更改后的可视状态
     */
    public void notifyVisibilityChanged(boolean isVisible) {
        if (interactive) {
            // Same pattern as setMute, with the visibility flag as the second field.
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 45));
                json.put(StringDecoder.decode(new byte[]{}, 235), isVisible);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eventParams = json.toString();
            loadUrl(StringDecoder.decode(new byte[]{}, 53) + eventParams + StringDecryptor.decryptString(new byte[]{}, 86));

        }
    }

    public void setWebCallback(WebCallback callback) {
        this.callback = callback;
    }


    private void reportClickEvent(AdClickEvent adClickEvent, String interactionType) {
        if (adModel == null) {
            return;
        }

        // H5 clicks carry no touch points, so -999 fills every coordinate, both in the event
        // report and in the click event.
        AdEventReporter.report(adModel, AdConstants.AdModel.CLICK, -999, -999,
                -999, -999, -999, -999,
                -999, -999, sourceId, adClickEvent.extraInfo, null);
        adClickEvent.setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999);
        // Click position is forced to 1 in the report, whatever clickPosition holds.
        adClickEvent.setDownloadState(downloadState).setSourceId(sourceId).setAdId(adModel.getAdId()).setClickPosition(1);

        int localSourceType = ButtonUtil.getSourceType(context, adModel);
        AdReportUtil.reportClickEvent(adModel, localSourceType, adClickEvent, String.valueOf(ParserBase.Source.DEFAULT), false, interactionType);
    }

    @Override
    public void destroy() {
        // Teardown order: the interfaces are removed, the view leaves its parent and drops its
        // children, focus tracking stops, and the handler is cleared and set to null. Only then
        // does the base class destroy the web view, which by that point is out of the view tree.
        removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 113));
        removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 215));
        removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 187));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);

        }
        removeAllViews();
        unregisterFocusListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.destroy();

    }

}
