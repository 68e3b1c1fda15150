/*
 * ConfigLoader is a process-wide singleton that answers string lookups for a package from an
 * ordered list of config sources. Call init first: until a context is stored, every lookup returns
 * the caller's default. The first lookup for a package builds its source list, and later lookups
 * reuse it. The preferences source first imports a checksum-verified config file into shared
 * preferences and then serves values from preferences. The file source reads its own file
 * directly. Both sources parse bytes from readFile with parseConfig.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    private Context context;
    /**
     * Maps each package name to its sources in query order. It is created lazily inside the
     * synchronized getStringForPackage, which is the only place that touches it.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;
    /**
     * Set on the first getInstance call and never replaced.
     */
    private static ConfigLoader instance = null;
    private final static String TAG = StringDecryptor.decryptString(new byte[] {},218);
    private final static String NO_VALUE_CONSTANT = null;
    private final static String RESERVED_STRING = StringDecoder.decryptString(new byte[] {},157);
    private final static String SPARE_STRING = StringDecryptor.decryptString(new byte[] {},26);
    private final static String EXTRA_STRING = StringDecryptor.decryptString(new byte[] {},13);
    private final static String ALTERNATE_STRING = StringDecoder.decryptString(new byte[] {},76);
    private final static String SECONDARY_STRING = StringDecoder.decryptString(new byte[] {},38);
    private final static String AUXILIARY_STRING = StringDecoder.decryptString(new byte[] {},56);
    private final static String SUPPLEMENTARY_STRING = StringDecoder.decryptString(new byte[] {},29);

    /**
     * getSecondary tells whether the source should be consulted and may prepare it first. Both
     * implementations here return "" from getValue when they have no value.
     */
    public interface ConfigSource {
        boolean getSecondary();

        String getValue(String key);
    }

    /**
     * Inner, non-static classes, so each source reaches the enclosing loader's context,
     * parseConfig and readFile.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        public String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    public class PrefsConfigSource extends BaseConfigSource implements ConfigSource {
        /**
         * Set before any work, so this instance makes one import attempt even if that attempt
         * fails.
         */
        private boolean loaded = false;
        /**
         * A snapshot of the whole preferences file, taken on the first getValue. Writes made after
         * that are not seen by this instance.
         */
        private Map<String, ?> cache;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        // Imports the config file for this package into shared preferences once per instance
        private void getPrimary() {
            if (loaded) {
                return;
            }
            loaded = true;
            File dir = new File(StringDecoder.decryptString(new byte[] {},207));
            File target = null;
            if (dir.exists()) {
                // Keeps entries whose path ends with the package name. listFiles gives no ordering
                // guarantee, so with several matches the one used is arbitrary.
                File[] matches = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }
                        String path = pathname.getPath();
                        return !TextUtils.isEmpty(path) && path.endsWith(packageName);
                    }
                });
                // listFiles returns null when the directory cannot be listed.
                if (matches != null && matches.length > 0) {
                    target = matches[0];
                }
            }
            if (target == null || !target.exists()) {
                return;
            }
            String name = target.getName();
            int index = name.lastIndexOf(packageName);
            // The name must carry a non-empty prefix before the package name, because that prefix
            // is treated as the file's version. For name "ab12com.x" and package "com.x" the index
            // is 4 and the version is "ab12".
            if (index <= 0) {
                return;
            }
            try {
                byte[] xml;
                SharedPreferences prefs = ConfigLoader.this.context.getSharedPreferences(StringDecoder.decryptString(new byte[] {},110),Context.MODE_PRIVATE);
                String cachedVersion = prefs.getString(StringDecoder.decryptString(new byte[] {},255) + packageName, "");
                String packageVersion = name.substring(0, index);
                // When the stored version equals the file's prefix, this file was already imported
                // and is not read again.
                if (cachedVersion.equals(packageVersion)) {
                    Log.i(ConfigLoader.TAG, StringDecryptor.decryptString(new byte[] {},172));
                    return;
                }
                xml = readFile(target);
                if (xml == null) {
                    Log.e(ConfigLoader.TAG, StringDecryptor.decryptString(new byte[] {},174));
                    return;
                }
                // The file name prefix must match the CRC32 of the file contents
                CRC32 crc32 = new CRC32();
                crc32.update(xml);
                String format = StringDecryptor.decryptString(new byte[] {},111);
                String key = String.format(format, crc32.getValue());
                // A prefix that does not match the formatted checksum means the contents do not
                // belong to this name, and nothing is written.
                if (!packageVersion.equals(key)) {
                    Log.e(ConfigLoader.TAG, StringDecoder.decryptString(new byte[] {},129));
                    return;
                }
                Map<String, String> data = ConfigLoader.this.parseConfig(xml);
                // When parsing yields null or no entries, nothing is written, not even the
                // version. A later instance will then try the import again.
                if (data != null && data.size() > 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The version is committed with the data, so a later instance finds it in the
                    // check above and skips the file.
                    editor.putString(StringDecryptor.decryptString(new byte[] {},148) + packageName, key);
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    // commit writes synchronously and reports failure through its return value.
                    if (!editor.commit()) {
                        Log.e(ConfigLoader.TAG, StringDecoder.decryptString(new byte[] {},105));
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(ConfigLoader.TAG, StringDecryptor.decryptString(new byte[] {},169), e);
            }
        }

        @Override
        public boolean getSecondary() {
            getPrimary();
            return true;
        }

        @Override
        public String getValue(String key) {
            SharedPreferences uploadDataPreference = ConfigLoader.this.context.getSharedPreferences(StringDecryptor.decryptString(new byte[] {},89), Context.MODE_PRIVATE);
            if (cache == null) {
                cache = uploadDataPreference.getAll();
            }
            Object uploadData = cache.get(key);
            if (uploadData == null) {
                return "";
            }
            // Values stored as any type other than String count as absent.
            if (uploadData instanceof String) {
                return (String) uploadData;
            }
            return "";
        }
    }

    public class FileConfigSource extends BaseConfigSource implements ConfigSource {
        /**
         * Null until the first getValue. It is assigned an empty map before reading, so a missing
         * or bad file leaves an empty map that is never re-read.
         */
        private Map<String, String> entries;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        private void getPrimary() {
            if (entries == null) {
                entries = new HashMap<>();
                File file = new File(StringDecoder.decryptString(new byte[] {},170) + packageName);
                byte[] xml = readFile(file);
                if (xml == null) {
                    Log.e(ConfigLoader.TAG, StringDecryptor.decryptString(new byte[] {},72));
                    return;
                }
                try {
                    Map<String, String> items = parseConfig(xml);
                    if (items != null) {
                        entries.putAll(items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean getSecondary() {
            // Once entries exist, the source counts as available without checking the disk again.
            if (entries != null) {
                return true;
            }
            File file = new File(StringDecryptor.decryptString(new byte[] {},254) + packageName);
            return file.exists();
        }

        @Override
        public String getValue(String key) {
            getPrimary();
            // A value that is null or empty becomes "".
            String value = entries.get(key);
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return value;
            }
        }
    }

    private ConfigLoader() {
    }

    public static ConfigLoader getInstance() {
        // The check is repeated inside the lock so that concurrent first calls create only one
        // instance.
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, StringDecoder.decryptString(new byte[] {},238));
        } else {
            // Keeping the application context avoids holding on to a shorter-lived one. A null
            // argument is only logged and leaves any earlier context in place.
            this.context = context.getApplicationContext();
        }
    }

    public String getString(String key, String defaultValue) {
        // Delegates with a fixed package name.
        return getStringForPackage(key, defaultValue, StringDecryptor.decryptString(new byte[] {},104));
    }

    /**
     * Synchronized because the source map and each source's lazy caches have no other guard.
     */
    public synchronized String getStringForPackage(String key, String defaultValue, String packageName) {
        if (this.context == null) {
            Log.e(TAG, StringDecryptor.decryptString(new byte[] {},51));
            return defaultValue;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, StringDecryptor.decryptString(new byte[] {},151));
            return defaultValue;
        }
        // A null packageName means the calling app's own package.
        final String packageImpl = (packageName == null ? context.getPackageName() : packageName);
        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<>();
        }
        Log.d(TAG, StringDecryptor.decryptString(new byte[] {},157) + sourcesByPackage.size());
        List<ConfigSource> packageSources = sourcesByPackage.get(packageImpl);
        // Order sets precedence: a non-empty preferences value hides the file source's value for
        // the same key.
        if (packageSources == null) {
            packageSources = new ArrayList<>();
            packageSources.add(new PrefsConfigSource(packageImpl));
            packageSources.add(new FileConfigSource(packageImpl));
            sourcesByPackage.put(packageImpl, packageSources);
        }
        String value = queryFromSources(key, packageSources);
        // If every source returns "" (for example, the key is in neither), the caller's default is
        // returned.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    private String queryFromSources(String key, List<ConfigSource> packageSources) {
        String uploadData = null;
        // Sources whose getSecondary is false are skipped, and the first non-empty value wins. If
        // the preferences source returns "" for a key and the file exists and holds "5", the
        // result is "5".
        for (ConfigSource source : packageSources) {
            if (!source.getSecondary()) {
                continue;
            }
            uploadData = source.getValue(key);
            if (!TextUtils.isEmpty(uploadData)) {
                break;
            }
        }
        // A null result, which is possible when every source was skipped, is normalized to "".
        if (TextUtils.isEmpty(uploadData)) {
            uploadData = "";
        }
        return uploadData;
    }

    private Map<String, String> parseConfig(byte[] xmlBuffer) throws UnsupportedEncodingException, JSONException {
        // Bytes are decoded with the named charset and trimmed before parsing. Malformed JSON
        // throws JSONException to the caller.
        JSONObject root = new JSONObject(new String(xmlBuffer, StringDecoder.decryptString(new byte[] {},71)).trim());
        if (!root.has(StringDecoder.decryptString(new byte[] {},57))) {
            // A root without the checked member yields null rather than an empty map. Callers
            // treat that as no data.
            return null;
        }
        JSONArray array = root.getJSONArray(StringDecryptor.decryptString(new byte[] {},194));
        Map<String, String> params = new HashMap<>();
        // Each array element must be an object with both fields present, or getString throws.
        // Pairs with an empty key or value are dropped, and a repeated key keeps its last value.
        for (int i = 0; i < array.length(); ++i) {
            JSONObject object = array.getJSONObject(i);
            String key = object.getString(StringDecoder.decryptString(new byte[] {},68));
            String value = object.getString(StringDecryptor.decryptString(new byte[] {},128));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Reads the whole file through a 1 KB buffer. Any failure, including a missing file, is logged
     * and yields null, and both streams are closed in all cases.
     */
    private byte[] readFile(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream buffer = null;
        byte[] data = null;
        try {
            fis = new FileInputStream(file);
            byte[] xmlBuffer = new byte[1024];
            buffer = new ByteArrayOutputStream(1024);
            int len;
            while ((len = fis.read(xmlBuffer)) != -1) {
                buffer.write(xmlBuffer, 0, len);
            }
            data = buffer.toByteArray();
        } catch (Exception e1) {
            Log.e(TAG, StringDecryptor.decryptString(new byte[] {},132), e1);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return data;
    }
}
