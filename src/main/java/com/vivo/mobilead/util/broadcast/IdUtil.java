package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdRatingItem;
import com.vivo.ad.model.AdSettings;

import java.util.List;
import java.util.UUID;

import app.crypto.codec.StringDecryptor;

/**
 * Assigns random ids to ad data.
 */
public class IdUtil {


    /** a new random id */
    public static String getId() {
        return randomId();
    }

    /** a stable id of the url: the same url always gives the same id */
    public static String getId(String url) {
        return com.vivo.mobilead.cache3.DiskCache.getInstance().hashKey(url);
    }

    /**
     * Creates a random id from a UUID.
     *
     * @return the random id
     */
    public static String randomId() {
        return UUID.randomUUID()
            .toString()
            .replace(StringDecryptor.decryptString(new byte[]{}, 194), "");
    }

    /**
     * Sets a random id on the ad data when its settings ask for one.
     *
     * @param data   the ad data
     */
    public static void fillIds(AdModel data) {
        if (data == null) {
            return;
        }
        if (data.getSettings() == null) {
            return;
        }
        AdSettings settings = data.getSettings();
        int serial = settings.getSerial();
        int sspSlotCode = settings.getSspSlotCode();
        if (serial != 0 || sspSlotCode != 0) {
            data.setSdkBackId(randomId());
        }
        String sdkBackId = data.getSdkBackId();
        if (TextUtils.isEmpty(sdkBackId)) {
            List<AdRatingItem> ratingList = data.getSettings()
                .getRatingItems();
            if (ratingList != null && ratingList.size() > 0) {
                AdRatingItem rating = ratingList.get(0);
                if (rating != null && rating.getRating() > 10) {
                    data.setSdkBackId(randomId());
                }
            }
        }

        sdkBackId = data.getSdkBackId();
        if (TextUtils.isEmpty(sdkBackId) && settings.getIdMode() == 1) {
            data.setSdkBackId(randomId());
        }
    }

    /**
     * Sets random ids on every item of the list.
     *
     * @param data   the ad data list
     */
    public static void fillIdsAll(List<AdModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (AdModel adResultData : data) {
            fillIds(adResultData);
        }

    }
}
