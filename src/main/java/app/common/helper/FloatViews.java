/*
 * Declares a public entry point, showFloatViews, that takes an Activity and a show flag, and three
 * private methods that each take the same Activity. Key strings and a Long delay of 2500 are held
 * as constants.
 */
package app.common.helper;

import android.app.Activity;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class FloatViews {

    private static final String KEY_EMAIL = StringDecryptor.decodeString(new byte[]{}, 11);
    private static final String KEY_QQ = StringDecryptor.decodeString(new byte[]{}, 253);
    private static final String KEY_SHOW_PRIVACY = StringDecoder.decodeString(new byte[]{}, 50);
    /**
     * A boxed Long holding the same 2500 value that BackgroundMusic uses as its start delay.
     */
    private static final Long SHOW_DELAY = 2500L;
    private static final String KEY_SHOW_MORE = StringDecoder.decodeString(new byte[]{}, 236);

    public static void showFloatViews(Activity activity, boolean show) {
    }


    private static void showPrivacyIcon(Activity activity) {
    }


    private static void showFeedbackFloatIcon(Activity activity) {
    }


    private static void showMoreGameFloatIcon(Activity activity) {
    }
}
