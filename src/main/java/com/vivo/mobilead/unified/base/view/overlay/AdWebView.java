/*
 * A transparent ad web view that is brought in front of its sibling views. loadAd stores the ad
 * model, copies its cookie-access setting, and installs an AdWebViewClient whose error callback
 * reports a web event for that model and source id. setLightComponentsListener exposes a JsBridge
 * to page scripts only when it is given a listener.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.JsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class AdWebView extends CommonWebView implements S9View {

    private String markerText = StringDecryptor.decryptString(new byte[]{}, 84);

    private String headText = StringDecoder.decode(new byte[]{-5}, 207);
    private String tailText = StringDecoder.decode(new byte[]{118}, 67);


    public AdWebView(Context context) {
        super(context, false);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Colour value 0 is fully transparent ARGB, so whatever is behind this view shows through
        // until the page paints.
        setBackgroundColor(0);
        bringToFront();
    }

    private LightComponentsListener lightListener;

    /**
     * 设置可以激活的组件监听
     */
    public void setLightComponentsListener(LightComponentsListener lightListener) {
        this.lightListener = lightListener;
        if (lightListener != null) {
            // A null listener is still stored, but it adds no bridge, so pages can only call into
            // the bridge after a non-null listener has been set.
            this.addJavascriptInterface(new JsBridge(getContext(), this, lightListener), StringDecryptor.decryptString(new byte[]{}, 79));
        }
    }

    private AdModel adModel;

    /**
     * The anonymous client reads the model through this accessor, so an error report uses whatever
     * model the view holds when the error arrives.
     */
    public static AdModel getAdModel(AdWebView adWebView) {
        return adWebView.adModel;
    }

    /**
     * 加载webview的方法
     */
    public void loadAd(AdModel adModel, final String sourceId) {
        // The model is stored before the null check, so a null call clears the previous model but
        // keeps the previously installed client.
        this.adModel = adModel;
        if (adModel == null) return;

        AdSettings adSettings = adModel.getAdSettings();
        if (adSettings != null) {
            // The flag is only overwritten when settings exist; without settings, isCookieAccess
            // keeps its earlier value.
            isCookieAccess = adSettings.isCookieAccessEnabled();
        }

        this.setWebViewClient(new AdWebViewClient(getContext(), this, this, adModel.getWebClientParam(), false, adModel) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // sourceId is the one captured from this loadAd call; the call reports after the
                // base class has handled the error.
                AdReportUtil.reportWebEvent(AdWebView.getAdModel(AdWebView.this), sourceId, 1, 1);
            }
        });
    }
}
