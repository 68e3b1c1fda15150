package com.vivo.mobilead.util;

import com.vivo.ad.model.AdSettings;

/**
 * Checks on the parts of an ad model.
 */
public class ModelUtils {
    /** settings that carry a text to show */
    public static boolean isValid(AdSettings settings) {
        return settings != null && settings.getText() != null && !settings.getText().isEmpty();
    }
}
