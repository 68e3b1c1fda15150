package com.vivo.ic;

import android.content.Context;

/**
 * Start of the support library. The app's context and id are for its parts that are not in the source, so
 * they are taken and not kept.
 */
public class BaseLib {
    public static void init(Context ctx, String id) {
    }
}
