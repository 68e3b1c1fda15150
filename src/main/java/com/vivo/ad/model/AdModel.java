/*
 * Parses one ad object of a server response into typed members. It also carries the ad's click,
 * exposure and render state, which never comes from the JSON. Most nested objects become their own
 * model classes only when the key holds an object. The exceptions are the promoted app info and
 * the material, which are always built. Floating layers are grouped by layer type. A null object
 * leaves every member at its default, including a null extra info and material. Several getters
 * are aliases that return the same object.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * One ad as the server sends it: its ids and type, the app it promotes (extra info), its material and its
 * settings. Built from one JSON object of the ad list; members absent from the JSON stay empty.
 */
public class AdModel {
    private String adId;
    private int adType;
    private int materialType;
    private PromotedAppInfo extraInfo;
    private AdMaterial material;
    private AdSettings settings;
    /**
     * Parsed from its own key with the same AdSettings class as settings. The two can differ, or
     * either can be null.
     */
    private AdSettings videoSettings;
    private String sdkBackId;
    private AdConfig adConfig;
    private WebInfo webInfo;
    private WebInfo interactInfo;
    private String webClientParam;
    private BidInfo bidInfo;
    private int bidPrice;
    private PackageInfoModel packageInfo;
    private DeepLink deepLink;
    private AdExtraInfo primarySource;
    private AdExtraInfo fallbackSource;
    private AdExtraInfo buttonExtra;
    private AdExtraInfo closeExtra;
    private String smartH5Url;
    private String backgroundImage;
    private boolean virtual;
    private boolean landing;
    private boolean downloadOnly;
    private boolean showRating;
    private boolean downloadImage;
    /**
     * Created at declaration and final, so it is never null. It stays empty when the JSON has no
     * floatLayers array.
     */
    private final LinkedHashMap<Integer, LinkedList<FloatLayerConfigInfo>> floatLayerMap = new LinkedHashMap<>();
    /**
     * Runtime state set by callers after parsing. All three start false.
     */
    private boolean clicked;
    private boolean exposed;
    private boolean rendered;

    public AdModel() {
    }

    public AdModel(JSONObject json) {
        if (json == null) {
            return;
        }
        adId = json.optString("adId", null);
        adType = json.optInt("adType");
        materialType = json.optInt("materialType");
        // Built even when the key is absent, in which case the constructors receive null. After
        // parsing a non-null object, these two are never null.
        extraInfo = new PromotedAppInfo(json.optJSONObject("extraInfo"));
        material = new AdMaterial(json.optJSONObject("material"));
        JSONObject settingsJson = json.optJSONObject("settings");
        // This and the other optional nested objects below are null when the key is missing or not
        // a JSON object, so callers must check them.
        settings = settingsJson == null ? null : new AdSettings(settingsJson);
        JSONObject videoJson = json.optJSONObject("videoSettings");
        videoSettings = videoJson == null ? null : new AdSettings(videoJson);
        sdkBackId = json.optString("sdkBackId", null);
        JSONObject configJson = json.optJSONObject("adConfig");
        adConfig = configJson == null ? null : new AdConfig(configJson);
        JSONObject webJson = json.optJSONObject("webInfo");
        webInfo = webJson == null ? null : new WebInfo(webJson);
        JSONObject interactJson = json.optJSONObject("interactInfo");
        interactInfo = interactJson == null ? null : new WebInfo(interactJson);
        // Every string member uses a null fallback, so an absent string key reads as null rather
        // than as an empty string.
        webClientParam = json.optString("webClientParam", null);
        JSONObject bidJson = json.optJSONObject("bidInfo");
        bidInfo = bidJson == null ? null : new BidInfo(bidJson);
        bidPrice = json.optInt("bidPrice");
        JSONObject packageJson = json.optJSONObject("packageInfo");
        packageInfo = packageJson == null ? null : new PackageInfoModel(packageJson);
        JSONObject deepLinkJson = json.optJSONObject("deepLink");
        deepLink = deepLinkJson == null ? null : new DeepLink(deepLinkJson);
        // The four extra-info blocks go through extra(). Unlike extraInfo above, they can end up
        // null.
        primarySource = extra(json, "primarySource");
        fallbackSource = extra(json, "fallbackSource");
        buttonExtra = extra(json, "buttonExtra");
        closeExtra = extra(json, "closeExtra");
        smartH5Url = json.optString("smartH5Url", null);
        backgroundImage = json.optString("backgroundImage", null);
        virtual = json.optBoolean("virtual");
        landing = json.optBoolean("landing");
        downloadOnly = json.optBoolean("downloadOnly");
        showRating = json.optBoolean("showRating");
        downloadImage = json.optBoolean("downloadImage");
        // Entries that are not objects are skipped. Layers are grouped by layerType, which is 0
        // when absent. The map keeps the order in which each type first appears, and each list
        // keeps array order. For example, layer types 2, 1, 2 give the map {2: [first, third], 1:
        // [second]}.
        JSONArray layers = json.optJSONArray("floatLayers");
        if (layers != null) {
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.optJSONObject(i);
                if (layer != null) {
                    FloatLayerConfigInfo info = new FloatLayerConfigInfo(layer);
                    int layerType = layer.optInt("layerType");
                    LinkedList<FloatLayerConfigInfo> list = floatLayerMap.get(layerType);
                    if (list == null) {
                        list = new LinkedList<>();
                        floatLayerMap.put(layerType, list);
                    }
                    list.add(info);
                }
            }
        }
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public PromotedAppInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * Alias of getExtraInfo(). getAppInfo() also returns the same object, so a change made through
     * one is seen through all three.
     */
    public PromotedAppInfo getAdExtraInfo() {
        return getExtraInfo();
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdMaterial getAdMaterial() {
        return getMaterial();
    }

    public AdSettings getSettings() {
        return settings;
    }

    public AdSettings getAdSettings() {
        return getSettings();
    }

    /** settings of the ad's video or timed images: duration and maximum duration */
    public AdSettings getVideoSettings() {
        return videoSettings;
    }

    public String getSdkBackId() {
        return sdkBackId;
    }

    /**
     * Overwrites the parsed value. Every later reader sees the new id.
     */
    public void setSdkBackId(String sdkBackId) {
        this.sdkBackId = sdkBackId;
    }

    /** ad types: 1 website, 2 app download, 3 appointment (pre-order) of an app, 4 quick app */
    public static final int TYPE_APP = 2;
    /**
     * adType is 0 when the key is absent, and 0 matches none of these constants. In that case
     * isAppAd, isAppointmentAd and isQuickAppAd all return false.
     */
    public static final int TYPE_APPOINTMENT = 3;
    public static final int TYPE_QUICK_APP = 4;

    /**
     * Returns null when the key is absent or does not hold an object, and otherwise parses that
     * object.
     */
    private static AdExtraInfo extra(JSONObject json, String key) {
        JSONObject object = json.optJSONObject(key);
        return object == null ? null : new AdExtraInfo(object);
    }

    /** a page of the ad: its url and the ad data handed to it */
    public static class WebInfo {
        private final String url;
        private final String adData;

        /**
         * json is read without a null check, so it must not be null; AdModel only passes objects
         * it found. url falls back to null, but adData falls back to an empty string, so adData is
         * never null.
         */
        public WebInfo(JSONObject json) {
            url = json.optString("url", null);
            adData = json.optString("adData", "");
        }

        public String getUrl() {
            return url;
        }

        public String getAdData() {
            return adData;
        }
    }

    /** the bid an ad was won through: the bid response and the ad's token */
    public static class BidInfo {
        private final String bidResponse;
        private final String adToken;

        /**
         * Like WebInfo, this needs a non-null object. Both values are null when their keys are
         * absent.
         */
        public BidInfo(JSONObject json) {
            bidResponse = json.optString("bidResponse", null);
            adToken = json.optString("adToken", null);
        }

        public String getBidResponse() {
            return bidResponse;
        }

        public String getAdToken() {
            return adToken;
        }
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public WebInfo getWebInfo() {
        return webInfo;
    }

    /** the small interactive page of the ad */
    public WebInfo getInteractInfo() {
        return interactInfo;
    }

    /** the parameter the ad's web client is set up with */
    public String getWebClientParam() {
        return webClientParam;
    }

    public BidInfo getBidInfo() {
        return bidInfo;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public PackageInfoModel getPackageInfo() {
        return packageInfo;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public AdExtraInfo getPrimarySource() {
        return primarySource;
    }

    public AdExtraInfo getFallbackSource() {
        return fallbackSource;
    }

    /** extra info shown with the action button */
    public AdExtraInfo getButtonExtra() {
        return buttonExtra;
    }

    /** extra info shown with the close button */
    public AdExtraInfo getCloseExtra() {
        return closeExtra;
    }

    /** the app the ad promotes */
    public PromotedAppInfo getAppInfo() {
        return extraInfo;
    }

    public String getSmartH5Url() {
        return smartH5Url;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /** the floating layers of the ad by layer type, each list in show order */
    public LinkedHashMap<Integer, LinkedList<FloatLayerConfigInfo>> getFloatLayerMap() {
        // Returns the live map, not a copy, so changes made by callers alter this ad's layers.
        return floatLayerMap;
    }

    public boolean isAppAd() {
        return adType == TYPE_APP;
    }

    public boolean isAppointmentAd() {
        return adType == TYPE_APPOINTMENT;
    }

    public boolean isQuickAppAd() {
        return adType == TYPE_QUICK_APP;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public boolean isLanding() {
        return landing;
    }

    public boolean isDownloadOnly() {
        return downloadOnly;
    }

    public boolean shouldShowRating() {
        return showRating;
    }

    public boolean shouldDownloadImage() {
        return downloadImage;
    }

    /**
     * One-way: nothing in this class resets clicked to false. This differs from exposed and
     * rendered, whose setters take either value.
     */
    public void markClicked() {
        clicked = true;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public boolean isRendered() {
        return rendered;
    }
}
