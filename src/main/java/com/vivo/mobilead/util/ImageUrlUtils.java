package com.vivo.mobilead.util;

import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;

import java.util.List;

/**
 * The picture an ad view shows: the first image of the ad's material.
 */
public class ImageUrlUtils {
    public static String getImageUrl(AdModel adModel) {
        AdMaterial material = adModel != null ? adModel.getMaterial() : null;
        List<String> urls = material != null ? material.getImageUrls() : null;
        return urls != null && !urls.isEmpty() ? urls.get(0) : "";
    }
}
