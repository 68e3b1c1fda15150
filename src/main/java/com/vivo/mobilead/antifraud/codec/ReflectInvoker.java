package com.vivo.mobilead.antifraud.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers of the environment probes: fields of a class by name, and methods called by name.
 * Each throws what reflection throws; callers catch.
 */
public class ReflectInvoker {

    public static Field[] getDeclaredFields(String className) throws Exception {
        return Class.forName(className).getDeclaredFields();
    }

    /** the value of the static field of the class */
    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    /** calls the named method with the parameter types on the target (its class, or a superclass) */
    public static Object invokeWithTypes(Object target, String methodName, Class<?>[] types, Object[] args)
            throws Exception {
        Method method = findMethod(target.getClass(), methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /** calls the named method without arguments on the target */
    public static Object invokeByName(Object target, String methodName) throws Exception {
        return invokeWithTypes(target, methodName, new Class<?>[0], new Object[0]);
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return cls.getMethod(name, types);
    }
}
