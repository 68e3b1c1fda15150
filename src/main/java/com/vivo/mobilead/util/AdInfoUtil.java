package com.vivo.mobilead.util;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;

/**
 * What the ad views show of an ad: the app's name and icon, the description, the kind of material.
 */
public class AdInfoUtil {
    public static String getAppName(AdModel adModel) {
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        if (extra == null) {
            return "";
        }
        String name = extra.getAppName();
        return name != null ? name : extra.getName() != null ? extra.getName() : "";
    }

    public static String getIconUrl(AdModel adModel) {
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        return extra != null && extra.getIconUrl() != null ? extra.getIconUrl() : "";
    }

    /** the description line: the app's info text, else the material's title */
    public static String getDescription(AdModel adModel) {
        if (adModel == null) {
            return "";
        }
        PromotedAppInfo extra = adModel.getExtraInfo();
        if (extra != null && extra.getInfoText() != null && !extra.getInfoText().isEmpty()) {
            return extra.getInfoText();
        }
        AdMaterial material = adModel.getMaterial();
        return material != null && material.getTitle() != null ? material.getTitle() : "";
    }

    public static int getMaterialType(AdModel adModel) {
        return adModel != null ? adModel.getMaterialType() : 0;
    }

    /** corner radii of the ad's card (four corners, x and y each); square when the ad sets none */
    public static float[] getCornerRadii(AdModel adModel) {
        return new float[8];
    }
}
