/*
 * Appends each non-null part in order, so a null array or all-null parts give an empty String,
 * never null.
 */
package com.vivo.mobilead.util;

/**
 * Joins texts; missing parts are left out.
 */
public class StringUtil {
    public static CharSequence concat(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (CharSequence part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }
}
