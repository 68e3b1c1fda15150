/*
 * Holds two SparseArrays keyed by int ids: one for NativeAdRegistrar entries and one for
 * AdViewCallback views. Around them sit entry points for dispatching, showing, opening and closing
 * ads, and for reporting events. Every method except the constructor is native, so the Java side
 * supplies only the shared state and the call signatures. The arrays are created in the
 * constructor, so a native call made on a constructed manager finds them in place.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.manager;

import android.content.Context;
import android.support.util._5ligu;
import android.util.SparseArray;

import java.util.List;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import adsdk.platform.ads.nativead.NativeAdInfo;
import fenmenix.ui.view.NativeAdRegistrar;
import adsdk.platform.ads.nativead.splash.NativeSplashView;
import ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view.AdViewCallback;
import app.crypto.codec.StringDecoder;

public class NativeAdManager {
    /**
     * Instance field, so the decode runs once for each NativeAdManager created, before the
     * constructor body.
     */
    public String TAG = StringDecoder.decode(new byte[]{65, 50, 85, 120, 11, 127, 6, 106, 15}, 44);
    private NativeSplashView nativeSplashView;

    static {
        _5ligu.classes2Init0(385);
    }

    /**
     * The array fields have no initializers, so this is the only place they are created.
     */
    public NativeAdManager() {
        nativeDataArray = new SparseArray<>();
        nativeViewArray = new SparseArray<>();
    }

    /**
     * SparseArray maps primitive int keys without boxing them. A put on an existing key replaces
     * the earlier value, and a get on an absent key returns null.
     */
    private SparseArray<NativeAdRegistrar> nativeDataArray ;
    private SparseArray<AdViewCallback> nativeViewArray;

    public native boolean dispatchNativeAd(AdItem adItem, AdHostView hostView) ;


    public native boolean closeEmbeddedAd(AdItem adItem) ;

    public native void closeNativeAdById(int zeusId) ;
    private native void show(AdItem adItem, AdHostView adHost, AdViewCallback view) ;

    /**
     * Two overloads share this name: this one takes parallel lists of items and infos, and the
     * next takes a single item and info.
     */
    private native AdViewCallback getMsgViewByOpentype(Context context, List<AdItem> listData, List<NativeAdInfo> listView);

    private native AdViewCallback getMsgViewByOpentype(Context context, AdItem data, NativeAdInfo adInfo) ;

    
    public native void putNativeData(int adid, Object netbean) ;

    public native Object getNativeDataById(int zeusId);


    public native void removeNativeData(int adId);

    
    public native void putBaseNativeView(int id, AdViewCallback view) ;

    public native AdViewCallback getBaseNativeViewById(int zeusId) ;

    public native void removeBaseNativeView(int adid);


    public native void closeNativeAD(String adID) ;

    public native void eventCallBack(int eventType, int arg, Object bean) ;


    public native boolean openEmbeddedAd(NativeAdRegistrar info, AdHostView host) ;
    
    public native void showNatSplash(NativeAdRegistrar splash);

    private native boolean isHwTemplateType(AdItem adItem);
}
