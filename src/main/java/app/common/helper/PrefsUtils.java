/*
 * Wraps SharedPreferences opened in MODE_PRIVATE with a put and a get that dispatch on type, plus
 * remove, contains, getAll and clear. Each method opens its preferences file by a name decoded at
 * call time. Every write ends in EditorCompat.apply, which calls a no-argument Editor method found
 * once by reflection and falls back to commit when that lookup or the call fails. A value keeps
 * its SharedPreferences type only for String, Integer, Boolean, Float and Long.
 */
package app.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 存储辅助类
 */
public class PrefsUtils {
    public static final String FILE_NAME = null;

    /**
     * 存储
     *
     * @param context context
     * @param key     key
     * @param object  object
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decodeString(new byte[]{}, 34), Context.MODE_PRIVATE).edit();

        // The check uses the runtime class; a Double is not a Float and reaches the last branch,
        // so 1.5d is saved as the string "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object writes nothing, but the editor is still flushed below, so an existing
            // value for the key is left unchanged.
            if (object != null) {
                editor.putString(key, object.toString());
            }
        }
        EditorCompat.apply(editor);
    }


    /**
     * 获取
     *
     * @param context context
     * @param key     key
     * @param def     def
     * @return object
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decodeString(new byte[]{}, 19), Context.MODE_PRIVATE);
        // The type of def picks the getter, so a value stored under another type makes
        // SharedPreferences throw ClassCastException. A null def, or any other type, returns null
        // without reading; get(ctx, k, 2.0d) is always null.
        if (def instanceof String) {
            return prefs.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else {
            return null;
        }
    }

    /**
     * 删除
     *
     * @param context context
     * @param key     key
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 83), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     *
     * @param context context
     * @param key     key
     * @return boolean
     */
    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 72), Context.MODE_PRIVATE).contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context context
     * @return Map<String, ?>
     */
    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 126), Context.MODE_PRIVATE).getAll();
    }

    /**
     * 清除所有数据
     *
     * @param context context
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 88), Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.apply(editor);
    }


    /**
     * The editor method is resolved once, when the class is initialized, and reused for every
     * write.
     */
    public static class EditorCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private EditorCompat() {
        }

        /**
         * Looks up a public no-argument Editor method by a decoded name; null means it was not
         * found, and every apply then goes straight to commit.
         */
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod(StringDecoder.decodeString(new byte[]{}, 70));
            } catch (NoSuchMethodException e) {
                // fall through
            }
            return null;
        }

        /**
         * Reflection failures, including an exception thrown inside the invoked method, are
         * swallowed and the write is done with commit, which writes synchronously and blocks the
         * caller.
         */
        public static void apply(SharedPreferences.Editor editor) {
            if (sApplyMethod != null) {
                try {
                    sApplyMethod.invoke(editor);
                    return;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // fall back to commit
                }
            }
            editor.commit();
        }
    }
}
