package com.vivo.unionsdk.utils;

/** Whether the device ids come from the outward id service (any phone not of the SDK's maker). */
public class MiitHelper {
    public static boolean isOutward() {
        return !Helpers.isVivoMobile();
    }
}
