/*
 * Static helpers around the download manager: initDownloader sets up the base library, the
 * notification helper and a DownloadManager, then pauses every stored download and removes stale
 * ones. Local paths are built from the cache directory, or from external storage below Android N,
 * plus the Base64 form of the URL from encodeFileName, and getDownloadId matches stored hints
 * against that same encoding. Status helpers read the downloads provider and map its codes to
 * small integer states, while the size checks compare file lengths in kilobytes with a ten-KB
 * margin. Every helper swallows its exceptions and falls back to a default result.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.disk.FileCacheManager;
import com.vivo.mobilead.manager.AdContextManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class DownloadUtils {

    /**
     * 获取文件目录路径
     */
    public static String getFilePath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }

        // The cache-dir path is the default; below Android N it is replaced by a path on external
        // storage, and if building that throws, the cache path is kept.
        String path = context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 80) + DownloadUtils.encodeFileName(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                String subDir = StringDecryptor.decrypt(new byte[]{}, 218);
                String s = StringDecryptor.decrypt(new byte[]{}, 59);
                path = Environment.getExternalStorageDirectory().getPath() + subDir + s + DownloadUtils.encodeFileName(url);
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * 获取文件目录路径
     */
    public static String getRawFilePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }

        // Same layout as getFilePath, but the given name is used as it is rather than passed
        // through encodeFileName.
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 214) + fileName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 47) + StringDecryptor.decrypt(new byte[]{}, 209) + fileName;
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * Order matters: the manager must be initialised with its config before pauseAllDownloads and
     * cleanExpiredDownloads query it. Any exception skips the remaining steps silently, leaving
     * FileCacheManager uninitialised. The cleanup step uses the context held by AdContextManager,
     * not the one passed in.
     */
    public static void initDownloader(Context context) {
        try {
            String appId = StringDecoder.decode(new byte[]{}, 109);
            BaseLib.init(context, appId);

            NotificationHelper.getInstance().init(context);

            String rootDirSuffix = StringDecoder.decode(new byte[]{}, 159);
            String rootDir = context.getCacheDir() + rootDirSuffix;
            // Downloads may run on mobile data, are not started automatically, run one at a time
            // and report progress at most every 500 ms.
            DownloadConfig config = new DownloadConfig.Builder(rootDir)
                    .setAllowDownloadInMobile(true)
					.setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
					.setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReportHolder.reportListener)
                    .build();
            DownloadManager.getInstance().init(config);
			
            // Downloads left over from an earlier run are paused so none resumes by itself, then
            // old entries are purged.
            pauseAllDownloads();
            cleanExpiredDownloads(AdContextManager.getInstance().getContext());

            // 初始化缓存文件管理器
            FileCacheManager.getInstance().init(context);

        } catch (Exception e) {
        }
    }

    /**
     * Base64 without line wraps over the URL's bytes, with a decoded suffix appended. If anything
     * throws, for example on a null url, the initial decoded value is returned instead. Example:
     * "abc" encodes to "YWJj" before the suffix is added.
     */
    public static String encodeFileName(String url) {
        String s = StringDecryptor.decrypt(new byte[]{}, 253);
        try {
            byte[] s1 = Base64.encode(url.getBytes(), Base64.NO_WRAP);
            // a slash of the Base64 alphabet would name a subfolder
            s = new String(s1, StringDecoder.decode(new byte[]{}, 97)).replace('/', '_');
            String s2 = StringDecoder.decode(new byte[]{}, 85);
            s = s + s2;

        } catch (Exception ex) {
        }

        return s;
    }

    /**
     * 查询下载状态
     */
    public static int queryDownloadStatus(String url) {
        // 1 is returned when the cursor is null, no row matches or the query throws; otherwise the
        // first column of the first matching row.
        int status = 1;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{};
            cursor = AdContextManager.getInstance().getContext().getContentResolver().query(
                    Downloads.Impl.CONTENT_URI,
                    projection,
                    StringDecoder.decode(new byte[]{}, 100),
                    new String[]{url}, null);
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(0);
                return status;
            }

        } catch (Exception ex) {
        } finally {
            // Closed in finally, so the cursor is released on the early return as well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * 下载的文件是否有效
     */
    public static boolean isDownloadedFileValid(Context context, String url, long fileSize) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        // fileSize is in kilobytes. The file passes only if it exists and its length in KB,
        // rounded down, lies strictly between fileSize - 10 and fileSize + 10. Example: for 2000
        // expected, 2,055,000 bytes gives 2006 KB, which is inside 1990..2010, so the result is
        // true.
        String filePath = DownloadUtils.getFilePath(context, url);
        File file = new File(filePath);
        long actualSizeKb = file.length() / 1024;
        final long toleranceKb = 10;
        if (file.exists() && actualSizeKb > fileSize - toleranceKb && actualSizeKb < fileSize + toleranceKb) {
            result = true;
        }
        return result;
    }

    /**
     * 转换状态
     */
    public static int toAdStatus(final int downloadStatus) {
        // Success gives 4, error 5, paused 2, pending 8, other downloading states 3, and anything
        // else 1. Pending is tested before isDownloading, so it is reported as 8 whatever
        // isDownloading says about it.
        int adStatus = 1;
        if (Downloads.Impl.isStatusSuccess(downloadStatus)) {
            adStatus = 4;

        } else if (Downloads.Impl.isStatusError(downloadStatus)) {
            adStatus = 5;

        } else if (Downloads.Impl.isStatusPause(downloadStatus)) {
            adStatus = 2;

        } else if (downloadStatus == Downloads.Impl.STATUS_PENDING) {
            adStatus = 8;

        } else if (Downloads.Impl.isDownloading(downloadStatus)) {
            adStatus = 3;

        }
        return adStatus;
    }

    public static void pauseAllDownloads() {
        try {
            // Null selection, arguments and sort order return every stored download.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo downloadInfo : list) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清除过期的下载任务数据
     */
    public static void cleanExpiredDownloads(Context context) {
        // Entries last modified more than two days ago are cancelled, and both their file and a
        // suffixed companion are deleted; newer entries keep their file names. Then each file in a
        // cache subfolder that matches no kept name, either exactly or with another decoded
        // suffix, is deleted. The folder sweep runs only when the manager returned at least one
        // entry.
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);

            List<String> urls = new ArrayList<>();
            if (list != null && list.size() > 0) {
                // 86,400,000 ms fits in an int; doubling it in the comparison happens in long.
                // Example: an entry last touched 49 hours ago has an age above 172,800,000 ms and
                // is removed.
                final long ONE_DAY = 1000 * 60 * 60 * 24;
                for (DownloadInfo downloadInfo : list) {
                    final long age = System.currentTimeMillis() - downloadInfo.getLastMod();
                    if (age > ONE_DAY * 2) {
                        DownloadManager.getInstance().cancel(downloadInfo.getId());
                        String url1 = downloadInfo.getFileName() + StringDecoder.decode(new byte[]{}, 151);
                        deleteFile(url1);
                        deleteFile(downloadInfo.getFileName());
                    } else {
                        urls.add(downloadInfo.getFileName());
                    }
                }
                // The context is needed only for the folder sweep, so expired entries are already
                // cancelled even when it is null.
                if (context == null) {
                    return;
                }
                String dir = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 190);
                File file = new File(dir);
                File[] files = file.listFiles();
                // listFiles returns null when the folder does not exist or cannot be read.
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        String path = f.getAbsolutePath();
                        boolean delete = true;
                        for (String url : urls) {
                            // Stored names are compared with absolute paths, so only names stored
                            // as absolute paths protect a file from deletion.
                            if (!TextUtils.isEmpty(url) && (url.equals(path) || (url + StringDecryptor.decrypt(new byte[]{}, 60)).equals(path))) {
                                delete = false;
                                break;
                            }
                        }
                        if (delete) {
                            f.delete();
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Same ten-KB tolerance as isDownloadedFileValid, but on a given path; the context is only
     * checked for null.
     */
    public static boolean isFileSizeValid(Context context, String filePath, long fileSize) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = false;
        File file = new File(filePath);
        if (file.exists()) {
            long actualSizeKb = file.length() / 1024;
            long toleranceKb = 10;
            if (actualSizeKb > fileSize - toleranceKb && actualSizeKb < fileSize + toleranceKb) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The result of delete is ignored, so a missing or locked file is silently skipped.
     */
    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Every download whose record matches adUUID through a decoded selection is cancelled, and its
     * file and a suffixed companion are deleted.
     */
    public static void cancelDownloadsByTag(String adUUID) {
        if (TextUtils.isEmpty(adUUID)) {
            return;
        }
        try {
            String selection = StringDecoder.decode(new byte[]{}, 239);
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(selection, new String[]{adUUID}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    DownloadManager.getInstance().cancel(info.getId());
                    String url1 = info.getFileName() + StringDecryptor.decrypt(new byte[]{}, 199);
                    deleteFile(url1);
                    deleteFile(info.getFileName());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the id of the first record for adUUID whose hint equals the encoded url, alone or
     * with a decoded suffix. -1 covers an empty adUUID, no match and any exception.
     */
    public static long getDownloadId(String adUUID, String url) {
        if (TextUtils.isEmpty(adUUID)) {
            return -1;
        }
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(StringDecoder.decode(new byte[]{}, 239), new String[]{adUUID}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    if (encodeFileName(url).equals(info.getHint())
                            || (encodeFileName(url) + StringDecryptor.decrypt(new byte[]{}, 13)).equals(info.getHint())) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
