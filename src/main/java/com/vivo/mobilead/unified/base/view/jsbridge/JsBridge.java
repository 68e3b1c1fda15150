package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private JsBridgeListener listener;

    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    public interface JsBridgeListener {
        void closeWebview2(BridgeMessage message);
        void getAdsData2(BridgeMessage message);
        void adsConvert2(BridgeMessage message);
        void sendTrack2(BridgeMessage message);
        void registerVideoStateChange2(BridgeMessage message);
        void registerVisibilityStateChange2(BridgeMessage message);
        void requestVideoCallback2(BridgeMessage message);
        void setVideoState2(BridgeMessage message);
    }

    @JavascriptInterface
    public void closeWebview(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.closeWebview2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 55), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.getAdsData2(bridgeMessage);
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
                listener.adsConvert2(bridgeMessage);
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
                listener.sendTrack2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 155), StringDecoder.decodeString(new byte[]{}, 116), e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String params) {
    }

    @JavascriptInterface
    public void registerVideoStateChange(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.registerVideoStateChange2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 124), e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.registerVisibilityStateChange2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 96), StringDecoder.decodeString(new byte[]{}, 79), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.requestVideoCallback2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 34), StringDecryptor.decryptString(new byte[]{}, 202), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String params) {
        try {
            if (listener != null) {
                BridgeMessage bridgeMessage = new BridgeMessage(new JSONObject(params));
                listener.setVideoState2(bridgeMessage);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decodeString(new byte[]{}, 120), StringDecoder.decodeString(new byte[]{}, 21), e);
        }

    }
}
