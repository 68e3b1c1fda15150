/*
 * Obtains an identifier by loading a class by name, creating it through its no-argument
 * constructor, and calling a named public method that takes a Context and returns a String.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;

public final class ReflectionIdentifier extends IdProvider{
    private Context context;

    public ReflectionIdentifier(Context context) {
        this.context = context;
    }

    @Override
    public final String getIdentifier() {
        Class<?> clazz;
        Object instance;
        try {
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, 44));
            instance = clazz.newInstance();
        } catch (Exception e) {
            return "";
        }
        String methodName = StringDecoder.decode(new byte[]{}, 53);
        try {
            Method method = clazz.getMethod(methodName, Context.class);
            // Any failure, including a missing class or method or a non-String result, ends in an
            // empty string.
            return (String) method.invoke(instance, context);
        } catch (Exception e) {

        }
        return "";
    }
}
