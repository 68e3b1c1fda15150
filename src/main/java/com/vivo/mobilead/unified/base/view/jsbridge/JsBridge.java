/*
 * Exposes methods that page JavaScript can call once the object is added with
 * addJavascriptInterface. Each method takes a JSON string, parses it into a BridgeMessage and
 * forwards it to one matching callback on the single registered listener. With no listener set, a
 * call does nothing and the string is not parsed. A parse failure is caught and logged, so the
 * page gets no exception and no reply. WebView runs these methods on its own background thread,
 * not the main thread, so listeners must move any view work to the right thread themselves.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Single receiver for every bridge call; VideoWebView sets it in loadAd and clears it to null
     * in detach, after which page calls are dropped.
     */
    private JsBridgeListener listener;

    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per bridge method; each gets the parsed message so it can reply through its
     * callback id.
     */
    public interface JsBridgeListener {
        void onCloseWebview(BridgeMessage message);
        void onGetAdsData(BridgeMessage message);
        void onAdsConvert(BridgeMessage message);
        void onSendTrack(BridgeMessage message);
        void onRegisterVideoStateChange(BridgeMessage message);
        void onRegisterVisibilityStateChange(BridgeMessage message);
        void onRequestVideoCallback(BridgeMessage message);
        void onSetVideoState(BridgeMessage message);
    }

    /**
     * Only methods carrying this annotation can be reached from page script.
     */
    @JavascriptInterface
    public void closeWebview(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onCloseWebview(bridgeMessage);
            }
        } catch (JSONException e) {
            // Logging is the only handling; a script waiting on its callback id gets no reply for
            // this call.
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 55), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onGetAdsData(bridgeMessage);
            }
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 138), StringDecoder.decodeString(new byte[]{}, 122), e);
        }

    }

    @JavascriptInterface
    public void adsConvert(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onAdsConvert(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 169), StringDecoder.decodeString(new byte[]{}, 163), e);
        }
    }

    @JavascriptInterface
    public void sendTrack(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onSendTrack(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 155), StringDecoder.decodeString(new byte[]{}, 116), e);
        }
    }

    /**
     * Callable from script but does nothing; its params are not parsed.
     */
    @JavascriptInterface
    public void reduceTime(String params) {
    }

    /**
     * In VideoWebView the listener keeps only the callback id, which then receives every later
     * video state event.
     */
    @JavascriptInterface
    public void registerVideoStateChange(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onRegisterVideoStateChange(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 124), e);
        }
    }

    /**
     * The listener keeps only the callback id, which then receives visible or hidden changes.
     */
    @JavascriptInterface
    public void registerVisibilityStateChange(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onRegisterVisibilityStateChange(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 96), StringDecoder.decodeString(new byte[]{}, 79), e);
        }
    }

    /**
     * The message data carries a playback threshold that the listener stores with the callback id.
     */
    @JavascriptInterface
    public void requestVideoCallback(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onRequestVideoCallback(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 34), StringDecryptor.decryptString(new byte[]{}, 202), e);
        }
    }

    /**
     * The message data carries a numeric state that the listener maps to play or pause.
     */
    @JavascriptInterface
    public void setVideoState(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.onSetVideoState(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 120), StringDecoder.decodeString(new byte[]{}, 21), e);
        }

    }
}
