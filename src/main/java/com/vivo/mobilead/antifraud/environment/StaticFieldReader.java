/*
 * Collects the string values of static fields from a class whose name is decoded at run time,
 * keyed by lower-cased field name. A decoded list string decides which fields are copied, and
 * isRoot picks which of two lists applies. isRoot also adds one extra field, read by name and
 * stored under a decoded label. An exception during the scan ends collection and returns whatever
 * was gathered so far.
 */
package com.vivo.mobilead.antifraud.environment;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.antifraud.codec.ReflectInvoker;
import com.vivo.mobilead.antifraud.codec.StringUtils;

public final class StaticFieldReader {

    public static HashMap<String, String> collectStaticFields(boolean isRoot) {
        HashMap<String, String> result = new HashMap<>();
        try {
            String className = StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{
            }, 202));
            Field[] staticFields = ReflectInvoker.getDeclaredFields(className);
            String mRegex;
            if (isRoot) {
                // A failure in this optional lookup is swallowed, so the field scan below still
                // runs.
                try {
                    String fLabel = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{
                    }, 167));
                    Object fVal = ReflectInvoker.getFieldValue(className, fLabel);
                    if (fVal != null) {
                        String sLabel = StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{
                        }, 11));
                        result.put(sLabel, fVal.toString());
                    }
                } catch (Throwable e) {
                }
                mRegex = StringDecoder.decode(new byte[]{
                }, 20);
            } else {
                mRegex = StringDecryptor.decryptString(new byte[]{
                }, 35);
            }
            String regex = StringUtils.hexToInvertedString(mRegex);
            // copy the static fields whose lower-cased names appear in the decoded list
            for (Field f : staticFields) {
                f.setAccessible(true);
                String name = f.getName().toLowerCase();
                // Matching is substring containment, not equality: a field named ab is kept
                // whenever ab occurs anywhere inside the list string.
                if (regex.contains(name)) {
                    // f.get(null) reads static fields only. If it throws, or the value is null,
                    // the outer catch ends the whole loop, and later fields are not collected.
                    result.put(name, f.get(null).toString());
                }
            }

        } catch (Exception e) {
        }
        return result;
    }
}
