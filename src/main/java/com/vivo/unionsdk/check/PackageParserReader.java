/*
 * Reads the app's own installed package back through a parser class that is loaded by name through
 * reflection, and copies what it finds into a new SdkInfo. parse builds the parser object, finds
 * its parse method for the running API level and calls it on the APK at sourceDir. It then passes
 * each field pulled from the result to a helper. The helpers unwrap each entry's info object and
 * record activities, receivers, services, feature names and meta-data. Any reflection or cast
 * failure is logged and makes the whole result null, so callers never receive a half-filled
 * SdkInfo.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.SdkInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PackageParserReader {
    /**
     * Returns null when the app's own ApplicationInfo cannot be read or when any reflective step
     * fails.
     */
    public static SdkInfo parse(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A swallowed NameNotFoundException leaves applicationInfo null and ends here.
        if (applicationInfo == null) {
            return null;
        }
        try {
            SdkInfo sdkInfo = new SdkInfo();
            // Before API 21 the instance takes the source path and the method takes four arguments
            boolean legacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
            // The constructor and the method signature must match the API level: before API 21 the
            // source path goes to the constructor, and from API 21 onward the no-argument
            // constructor is used.
            Object instance = legacyApi ? newInstance(StringDecoder.decode(new byte[0], 194), new Class[]{String.class}, new Object[]{applicationInfo.sourceDir}) : newInstance(StringDecoder.decode(new byte[0], 194), null, null);
            Method method = legacyApi
                    ? findMethod(instance, StringDecoder.decode(new byte[0], 126), File.class, String.class, DisplayMetrics.class, Integer.TYPE)
                    : findMethod(instance, StringDecryptor.decryptString(new byte[0], 238), File.class, Integer.TYPE);
            // Only the legacy four-argument signature uses these metrics, but they are built on
            // both paths.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            // Both paths pass 0 as the trailing int flags argument.
            Object result = legacyApi
                    ? method.invoke(instance, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, metrics, 0)
                    : method.invoke(instance, new File(applicationInfo.sourceDir), 0);
            // The same helper serves two lists: false routes entries to activities and true routes
            // them to receivers.
            addActivities(sdkInfo, findField(result, StringDecryptor.decryptString(new byte[0], 229)).get(result), false);
            addActivities(sdkInfo, findField(result, StringDecryptor.decryptString(new byte[0], 216)).get(result), true);
            addServices(sdkInfo, findField(result, StringDecoder.decode(new byte[0], 151)).get(result));
            addFeatures(sdkInfo, (ArrayList) findField(result, StringDecryptor.decryptString(new byte[0], 203)).get(result));
            setMetaData(sdkInfo, (Bundle) findField(result, StringDecryptor.decryptString(new byte[]{75, 71, 107, 90, 97, 83, 82, 66, 78, 86, 81, 81, 99, 81, 86, 107, 10}, 69)).get(result));
            return sdkInfo;
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[0], 109), StringDecoder.decode(new byte[0], 119), e);
            return null;
        }
    }

    /**
     * Unlike findField, getField sees public fields only, including inherited ones. This is why
     * the intent-filter list is read through it.
     */
    private static Field findPublicField(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * For each entry, reads the nested ActivityInfo to get the name and theme, then copies the
     * entry's intent filters. A null filter list just leaves the component without filters.
     */
    private static void addActivities(SdkInfo sdkInfo, Object listObject, Boolean receiver) throws IllegalAccessException, NoSuchFieldException {
        ArrayList components = (ArrayList) listObject;
        if (components == null) {
            return;
        }
        Iterator it = components.iterator();
        while (it.hasNext()) {
            Object component = it.next();
            ActivityInfo activityInfo = (ActivityInfo) findField(component, StringDecryptor.decryptString(new byte[0], 230)).get(component);
            ComponentInfo componentInfo = new ComponentInfo(activityInfo.name);
            componentInfo.setTheme(activityInfo.theme);
            ArrayList<IntentFilter> filters = (ArrayList) findPublicField(component, StringDecryptor.decryptString(new byte[0], 57)).get(component);
            if (filters != null) {
                for (IntentFilter intentFilter : filters) {
                    componentInfo.addIntentFilter(intentFilter);
                }
            }
            if (receiver) {
                sdkInfo.addReceiver(componentInfo);
            } else {
                sdkInfo.addActivity(componentInfo);
            }
        }
    }

    private static void addServices(SdkInfo sdkInfo, Object listObject) throws IllegalAccessException, NoSuchFieldException {
        ArrayList services = (ArrayList) listObject;
        if (services == null) {
            return;
        }
        for (Object service : services) {
            // Only the service's name is kept; its theme and filters are not recorded.
            sdkInfo.addService(new FeatureItem(((ServiceInfo) findField(service, StringDecryptor.decryptString(new byte[0], 142)).get(service)).name));
        }
    }

    private static void addFeatures(SdkInfo sdkInfo, ArrayList<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            sdkInfo.addFeature(new FeatureItem(name));
        }
    }

    private static void setMetaData(SdkInfo sdkInfo, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        sdkInfo.setMetaData(bundle);
    }

    /**
     * Null parameterTypes selects the no-argument constructor, and null args calls it with no
     * arguments.
     */
    private static Object newInstance(String className, Class<?>[] parameterTypes, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(className);
        Constructor<?> declaredConstructor = parameterTypes == null ? cls.getDeclaredConstructor(new Class[0]) : cls.getDeclaredConstructor(parameterTypes);
        return args == null ? declaredConstructor.newInstance(new Object[0]) : declaredConstructor.newInstance(args);
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    /**
     * Searches only fields declared on the object's own runtime class, then makes the field
     * accessible so private fields can be read.
     */
    private static Field findField(Object target, String name) throws NoSuchFieldException {
        Field declaredField = target.getClass().getDeclaredField(name);
        if (declaredField == null) {
            declaredField = target.getClass().getField(name);
        }
        declaredField.setAccessible(true);
        return declaredField;
    }
}
