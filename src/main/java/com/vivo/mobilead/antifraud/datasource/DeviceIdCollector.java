/*
 * Gathers a device identifier from several stored copies, some in private SharedPreferences and
 * some in files under external storage, and can write a new identifier back to two of them. A
 * single instance is created lazily and then populated by init, which builds the sources. Every
 * source goes through BaseSource, where a fair read/write lock guards its storage. Reads that
 * fail, time out or find nothing come back as an empty string or null rather than an exception.
 * getCombinedId, fillInfo and writeAll all null-check each source, so they still run if init was
 * never called or stopped part way.
 */
package com.vivo.mobilead.antifraud.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.ReportCodec;
import com.vivo.mobilead.antifraud.codec.StringUtils;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * Per-location identifier sources held by the singleton; any field stays null when init is not
 * called or throws before reaching it.
 */
public class DeviceIdCollector {
    private static String EMPTY_VALUE = "";
    private static DeviceIdCollector instance;
    private IdSource fileWriteSource;
    private IdSource providerSource;
    private IdSource packageHashSource;
    private IdSource listSource;
    private IdSource externalFileSource;
    private IdSource packageSource;

    /**
     * Walks the list in order and returns the first non-empty id; a source that throws is skipped
     * instead of ending the walk, and an empty or all-failed list yields "".
     */
    private static String pickFirstValid(List<IdSource> sources) {
        for (IdSource source : sources) {
            try {
                String id = source.getId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (Throwable e) {
            }
        }
        return "";
    }

    private DeviceIdCollector() {
    }

    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     */
    public static DeviceIdCollector getInstance() {
        if (null == instance) {
            synchronized (DeviceIdCollector.class) {
                if (null == instance) {
                    instance = new DeviceIdCollector();
                }
            }
        }

        return instance;
    }

    /**
     * Copies each constructed source's current id into the report body, then adds the combined id,
     * which reads some of the same sources a second time; a source's getId can return null, so the
     * body setters may receive null.
     */
    public final void fillInfo(ErrorReportBody body) {
        if (null != this.packageHashSource) {
            body.setPackageHash(this.packageHashSource.getId());
        }
        if (null != this.fileWriteSource) {
            body.setFileWrite(this.fileWriteSource.getId());
        }
        if (null != this.providerSource) {
            body.setProvider(this.providerSource.getId());
        }
        if (null != this.listSource) {
            body.setList(this.listSource.getId());
        }
        if (null != this.packageSource) {
            body.setPackage(this.packageSource.getId());
        }
        if (null != this.externalFileSource) {
            body.setExternalFile(this.externalFileSource.getId());
        }
        body.setCombined(this.getCombinedId());
    }

    /**
     * Only the package-hash preference copy and the file-write copy are refreshed here; the
     * provider, list, package and external-file sources are read but never written from this
     * class.
     */
    public final void writeAll(String id) {
        if (null != this.packageHashSource) {
            this.packageHashSource.writeId(id);
        }

        if (null != this.fileWriteSource) {
            this.fileWriteSource.writeId(id);
        }

    }

    /**
     * Sources are created in a fixed order inside one try block, so if one constructor throws, the
     * ones after it keep their earlier value (null on first use) and the exception is discarded.
     */
    public final synchronized void init(String codeId, String baseDir) {
        try {
            this.packageHashSource = new DeviceIdCollector.PackageHashSource(baseDir);
            this.fileWriteSource = new DeviceIdCollector.FileWriteSource(baseDir, codeId);
            this.providerSource = new DeviceIdCollector.ProviderSource();
            this.listSource = new DeviceIdCollector.ListSource();
            this.packageSource = new DeviceIdCollector.PackageSource();
            this.externalFileSource = new DeviceIdCollector.ExternalFileSource(codeId);
        } catch (Exception e) {
        }

    }

    /**
     * Returns "" when init has not created the file-write source; otherwise the result is that
     * source's getId, which may also be "" after a lock timeout.
     */
    public final synchronized String getPrimaryId() {
        return this.fileWriteSource == null ? "" : this.fileWriteSource.getId();
    }

    /**
     * Priority order is package hash, then package, then provider: for example, if the
     * package-hash copy reads "" and the package copy reads "abc", the result is "abc" and the
     * provider is not read. TextUtils.isEmpty also treats a null read as missing.
     */
    public final synchronized String getCombinedId() {
        List<IdSource> sources = new ArrayList<>();
        if (null != this.packageHashSource) {
            sources.add(this.packageHashSource);
        }

        if (null != this.packageSource) {
            sources.add(this.packageSource);
        }

        if (null != this.providerSource) {
            sources.add(this.providerSource);
        }

        for (IdSource source : sources) {
            String id = source.getId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        return "";
    }

    public final synchronized String getSecondaryId() {
        return this.packageHashSource == null ? "" : this.packageHashSource.getId();
    }

    /**
     * Reads an identifier file that may sit in several external-storage directories; paths are
     * fixed at construction from the id passed to init.
     */
    public static final class ExternalFileSource extends DeviceIdCollector.FileSource {
        private static final String PREFIX;
        private static final String[] DIRS;
        private List<String> paths;
        private String fileName;

        public ExternalFileSource(String id) {
            // The file name doubles as the second argument to SMSDK.xx6 when the stored value is
            // read back.
            this.fileName = PREFIX + id;
            this.paths = new ArrayList<>();
            // Paths are relative to the external storage root, which FileSource prepends; the
            // empty first directory entry makes that path just a separator plus the file name.
            for (String dir : DIRS) {
                this.paths.add(dir + File.separator + this.fileName);
            }

        }

        @Override
        public final List<String> getPaths() {
            return this.paths;
        }

        @Override
        public final String readValue() {
            // A null or empty file read returns "" without calling SMSDK.xx6.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return SMSDK.xx6(value, this.fileName);
            }
        }

        static {
            PREFIX = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 142));
            DIRS = new String[]{"", StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 115)), StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 234)), StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 189)), StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 91))};
        }
    }

    /**
     * Single-path file source whose relative path is decoded once when the class loads.
     */
    public static final class ListSource extends DeviceIdCollector.FileSource {
        private static final String PATH;
        private List<String> paths;

        public ListSource() {
            this.paths = new ArrayList<>();
            this.paths.add(PATH);
        }

        @Override
        public final List<String> getPaths() {
            return this.paths;
        }

        static {
            PATH = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 174));
        }
    }

    /**
     * Preference source whose file and key names are decoded again on every call rather than
     * cached.
     */
    public static final class ProviderSource extends DeviceIdCollector.PrefSource {
        private ProviderSource() {
        }

        @Override
        public final String getPrefName() {
            return StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 107));
        }

        @Override
        public final String getKeyName() {
            return StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 93));
        }
    }

    /**
     * Preference source with fixed, decoded names; init does not create it, so nothing in this
     * class reads or writes through it.
     */
    public static final class SettingsSource extends DeviceIdCollector.PrefSource {
        private static final String PREF_NAME;
        private static final String KEY_NAME;

        public SettingsSource() {
        }

        @Override
        public final String getPrefName() {
            return PREF_NAME;
        }

        @Override
        public final String getKeyName() {
            return KEY_NAME;
        }

        static {
            PREF_NAME = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 65));
            KEY_NAME = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 142));
        }
    }

    /**
     * Preference source keyed on the host package name, so its file and key change with the
     * application that embeds it.
     */
    public static final class PackageSource extends DeviceIdCollector.PrefSource {
        private static final String SUFFIX;

        private PackageSource() {
        }

        @Override
        public final String getPrefName() {
            Context context = AppContextHolder.context;
            // Returns null without a context; PrefSource then treats the name as empty and skips
            // the read or write.
            return context == null ? null : ReportCodec.encode(context.getPackageName() + SUFFIX);
        }

        @Override
        public final String getKeyName() {
            // The key inside the preference file is the same encoded string as the file name.
            return this.getPrefName();
        }

        @Override
        public final String readValue() {
            // Empty or null stored values become ""; anything else goes to SMSDK.xx6 with the
            // preference name as its second argument.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return SMSDK.xx6(value, this.getPrefName());
            }
        }

        static {
            SUFFIX = StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[]{}, 27));
        }
    }

    /**
     * File source that init and writeAll treat as the primary copy; it alone overrides writeId so
     * that the data is encoded before being stored.
     */
    public static final class FileWriteSource extends DeviceIdCollector.FileSource {
        private static final String PREFIX;
        private static final String[] DIRS;
        private List<String> paths;
        private String baseDir;

        public FileWriteSource(String baseDir, String id) {
            // Kept so each write can prefix the stored data with the base directory passed to
            // init.
            this.baseDir = baseDir;
            String fileName = PREFIX + id;
            this.paths = new ArrayList<>();
            String[] dirs = DIRS;

            // Each relative path joins a directory entry with the prefixed file name; FileSource
            // adds the external storage root when reading or writing.
            for (int i = 0; i < 4; ++i) {
                this.paths.add(dirs[i] + File.separator + fileName);
            }

        }

        @Override
        public final List<String> getPaths() {
            return this.paths;
        }

        @Override
        public final void writeId(String id) {
            try {
                super.writeId(ReportCodec.encodeBytes((this.baseDir + StringDecoder.decode(new byte[]{}, 175) + id).getBytes()));
            } catch (IOException e) {
            }
        }

        static {
            PREFIX = StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 163));
            DIRS = new String[]{};
        }
    }

    /**
     * Preference source whose file name and key are the same encoded string, computed once from
     * the base directory and the package name.
     */
    public static final class PackageHashSource extends DeviceIdCollector.PrefSource {
        private String value;

        public PackageHashSource(String base) {
            Context context = AppContextHolder.context;
            // Without a context the value stays null, and every later read returns null while
            // writes do nothing.
            if (context == null) {
                return;
            }

            try {
                this.value = ReportCodec.encode(base + StringDecoder.decode(new byte[]{}, 250) + context.getPackageName());
            } catch (Exception e) {
            }

        }

        @Override
        public final String getPrefName() {
            return this.value;
        }

        @Override
        public final String getKeyName() {
            return this.value;
        }
    }

    /**
     * SharedPreferences-backed storage: subclasses supply the file and key names, and an empty or
     * null name disables both directions.
     */
    public abstract static class PrefSource extends DeviceIdCollector.BaseSource {
        @Override
        public final void writeValue(String data) {
            try {
                String prefName = this.getPrefName();
                String keyName = this.getKeyName();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(keyName)) {
                    return;
                }
                SharedPreferences preferences = getPrefs(prefName);
                if (preferences == null) {
                    return;
                }
                // apply stores asynchronously, so a read straight after may run before the data
                // reaches disk, though the in-memory preferences already hold it.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(keyName, data);
                editor.apply();
            } catch (Exception e) {
            }
        }

        @Override
        public String readValue() {
            // Result distinguishes cases: null when names or preferences are unavailable, "" when
            // the key is absent or an exception occurs, otherwise the stored string.
            String value = "";
            try {
                String prefName = this.getPrefName();
                String keyName = this.getKeyName();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(keyName)) {
                    return null;
                }
                SharedPreferences preferences = getPrefs(prefName);
                if (preferences == null) {
                    return null;
                }
                value = preferences.getString(keyName, "");
            } catch (Exception e) {
            }
            return value;
        }

        public abstract String getPrefName();

        public abstract String getKeyName();

        private static SharedPreferences getPrefs(String name) {
            Context context = AppContextHolder.context;
            // Mode 0 opens the preference file privately to the host application; without a
            // registered context there is nothing to open.
            return context == null ? null : context.getSharedPreferences(name, 0);
        }
    }

    /**
     * External-storage file storage: subclasses list relative paths, and each one is resolved
     * against the external storage root at the time of the call.
     */
    public abstract static class FileSource extends DeviceIdCollector.BaseSource {
        public abstract List<String> getPaths();

        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        @Override
        public final void writeValue(String data) {
            try {
                // Writing is skipped entirely unless ReportCodec.isEnabled accepts the decoded
                // argument, and also when the global option's disabled-key set contains the
                // decoded key.
                if (!ReportCodec.isEnabled(StringDecryptor.decryptString(new byte[]{}, 77))) {
                    return;
                }

                Set<String> disabledKeys = VivoAntiFraud.option.getDisabledKeys();
                boolean disabled = disabledKeys != null && disabledKeys.contains(StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 5)));
                if (disabled) {
                    return;
                }

                List<String> paths = this.getPaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }

                String root = getExternalRoot();

                // Each path is handled on its own, so a failure on one (for example a null parent
                // or a failed write) does not stop the others.
                for (String path : paths) {
                    File file = new File(root + File.separator + path);

                    try {
                        // Existing files are never overwritten: only missing copies are created,
                        // so a changed id does not replace an older file.
                        if (file.exists()) {
                            continue;
                        }

                        file.getParentFile().mkdirs();
                        // written to a temporary file first and then moved into place
                        File tempFile = new File(file.getPath() + StringDecryptor.decryptString(new byte[]{}, 80));
                        // Empty data is rejected by throwing inside the per-path try, which the
                        // catch below turns into a silent skip of that path; BaseSource.writeId
                        // already filters empty data, so this only matters for direct writeValue
                        // calls.
                        if (StringUtils.isEmpty(data)) {
                            throw new IOException(StringDecryptor.decryptString(new byte[]{80, 108, 99, 55, 88, 110, 52, 82, 89, 48, 77, 104, 87, 67, 120, 74, 79, 104, 112, 47, 69, 109, 73, 87, 98, 119, 61, 61, 10}, 88));
                        }

                        FileWriter writer = null;
                        // The writer is closed in finally even if write throws, so the temporary
                        // file is not left open.
                        try {
                            writer = new FileWriter(tempFile);
                            writer.write(data);
                        } finally {
                            if (writer != null) {
                                writer.close();
                            }
                        }

                        // The boolean result of renameTo is ignored, so a failed move leaves the
                        // temporary file behind and the target missing.
                        tempFile.renameTo(file);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public String readValue() {
            // Returns null when the gate check fails or there are no paths, "" when the key is
            // disabled or no file exists, and otherwise the content of the first existing file in
            // list order.
            String value = "";

            try {
                if (!ReportCodec.isEnabled(StringDecryptor.decryptString(new byte[]{108, 80, 113, 101, 55, 73, 80, 113, 106, 113, 68, 81, 116, 99, 101, 113, 119, 55, 68, 68, 113, 115, 87, 114, 104, 100, 101, 83, 48, 53, 102, 73, 106, 100, 87, 66, 120, 74, 98, 89, 109, 100, 87, 75, 50, 89, 51, 67, 107, 78, 71, 87, 48, 119, 61, 61, 10}, 245))) {
                    return null;
                }

                Set<String> disabledKeys = VivoAntiFraud.option.getDisabledKeys();
                boolean disabled = disabledKeys != null && disabledKeys.contains(StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 191)));
                if (disabled) {
                    return "";
                }

                List<String> paths = this.getPaths();
                if (paths == null || paths.size() == 0) {
                    return null;
                }

                String root = getExternalRoot();

                for (String path : paths) {
                    File file = new File(root + File.separator + path);
                    try {
                        // If reading an existing file throws, the loop moves on to the next path
                        // instead of giving up.
                        if (!file.exists()) {
                            continue;
                        }
                        return ReportCodec.readFile(file);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            return value;
        }
    }

    public abstract static class BaseSource implements IdSource {
        /**
         * A fair lock lets queued writers and readers take turns in arrival order, so a steady
         * stream of reads cannot keep a writer waiting forever.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        @Override
        public void writeId(String data) {
            // Null or empty data returns before the lock is taken, leaving the stored value
            // unchanged.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                this.lock.writeLock().lock();
                this.writeValue(data);
            } catch (Exception e) {
            } finally {
                this.lock.writeLock().unlock();
            }
        }

        @Override
        public final String getId() {
            try {
                // Readers wait at most 50 ms for the lock; on timeout or interruption getId
                // returns "" as if nothing were stored, so a concurrent slow write can make an id
                // look missing.
                if (this.lock.readLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
                    String readValue;
                    try {
                        readValue = readValue();
                    } finally {
                        // Released in finally so an exception from readValue cannot leave the read
                        // lock held and block later writers.
                        this.lock.readLock().unlock();
                    }
                    return readValue;
                }
            } catch (Exception e) {
            }
            return "";
        }

        public abstract void writeValue(String data);

        public abstract String readValue();
    }

    /**
     * Minimal contract shared by all sources: getId never throws through BaseSource, and writeId
     * may silently do nothing.
     */
    public interface IdSource {
        String getId();

        void writeId(String data);
    }
}
