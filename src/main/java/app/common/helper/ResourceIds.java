/*
 * Looks up resource ids by name in the app's own package through Resources.getIdentifier, one
 * method per resource type, each differing only in the type string it passes. getIdentifier
 * returns 0 when nothing matches, so callers must treat 0 as not found. A lookup by name is slower
 * than reading generated R fields.
 */
package app.common.helper;

import android.content.Context;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ResourceIds {
    /**
     * Because the type and package are supplied, resourceName can be a bare entry name; a fully
     * qualified package:type/entry name is also accepted by getIdentifier.
     */
    public static int getStyleId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecoder.decodeString(new byte[]{}, 224), context.getPackageName());
    }
    public static int getStringId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecoder.decodeString(new byte[]{}, 138), context.getPackageName());
    }
    public static int getLayoutId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecryptor.decodeString(new byte[]{}, 230), context.getPackageName());
    }
    public static int getId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecryptor.decodeString(new byte[]{}, 99), context.getPackageName());
    }
    public static int getDrawableId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecoder.decodeString(new byte[]{}, 218), context.getPackageName());
    }
    public static int getColorId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecryptor.decodeString(new byte[]{}, 70), context.getPackageName());
    }
    public static int getRawId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, StringDecoder.decodeString(new byte[]{}, 43), context.getPackageName());
    }
}
