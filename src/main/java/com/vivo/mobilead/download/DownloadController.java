/*
 * Drives the download and install of one promoted app for an ad. It starts, pauses, resumes or
 * cancels a DownloadManager task, keeps the last known status in `status`, and pushes button text
 * to every registered AdClickBaseView on the main thread. User taps go through handleAction, which
 * chooses resume, pause or start from the current status; results come back through applyStatus,
 * updateStatus, onProgress and verifyAndStart. Once a file validates, beginInstall launches the
 * system installer and schedules a 3-second poll and a 10-minute check; the check then calls
 * onInstalled or resetDownload. Either outcome, or giving up on retries, clears the views and
 * removes the controller from DownloadControllerRegistry by its download URL.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.provider.FileProviderHelper;
import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.disk.FileCacheManager;
import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.broadcast.IdUtil;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class DownloadController {
    /**
     * Views that mirror this download; copy-on-write so main-thread loops can run while other
     * threads add or remove, and addView keeps entries unique.
     */
    private final CopyOnWriteArrayList<AdClickBaseView> views = new CopyOnWriteArrayList<AdClickBaseView>();
    private final AtomicBoolean onRetry = new AtomicBoolean(false);
    /**
     * Counts runs of retryTask; cancelDownload sets it back to 0, so each cancel restores the full
     * retry budget.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * 1 means idle (see isIdle and canStart); otherwise holds a Downloads.Impl code, 200 written
     * by beginInstall and handleInstallCheck, or the error code given to cancelAndScheduleRetry.
     */
    private int status = 1;
    /**
     * One-shot guards so repeated taps in handleAction do not fire the same resume, pause or start
     * twice; applyStatus clears all three when a new status arrives.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    /**
     * -1 when DownloadUtils.getDownloadId finds no task; pauseDownload and resumeDownload look it
     * up again whenever it is 1 or less.
     */
    private long downloadId;
    private String title;
    private String traceId;
    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * 0 not installing, 1 installer launched, 2 package found installed; computeButtonState maps
     * these to 4, 6 and 7.
     */
    private int installMode = 0;

    /**
     * 埋点计数，防止重复上报
     */
    private volatile boolean startReported = false;
    /**
     * Checked and then set before each report, so the end and click reports are sent once per
     * controller.
     */
    private volatile boolean endReported = false;
    private volatile boolean clickReported = false;
    /**
     * Set when the APK is already cached at construction or after beginInstall succeeds, so
     * refreshInstallState does not launch the installer a second time.
     */
    private boolean installStarted = false;
    /**
     * True from beginInstall until onResume, refreshInstallState or the 3-second poll consumes it;
     * only the first of these reports the installer page result.
     */
    private boolean installPending = false;
    /**
     * Guards the success install report in onInstalled; beginDownload clears it when a new task is
     * enqueued.
     */
    private boolean finishReported = false;
    private AdModel adModel;
    /**
     * Posted by cancelAndScheduleRetry. Each run increments retryCount and re-enqueues, so with a
     * fresh count runs 1 to 4 restart the download and run 5 gives up: it relabels the views,
     * shows a toast, cancels the task, and detaches this controller.
     */
    private SafeRunnable retryTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            int attempts = retryCount.incrementAndGet();
            // 重试超过4次后取消下载
            if (attempts > 4) {
                ThreadHelper.runOnMain(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (AdClickBaseView view : views) {
                            view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 86));
                        }
                        showToastMessage(appName);
                    }
                });
                // Marks the controller idle again so isIdle and canStart report true.
                status = 1;
                cancelDownload();
                views.clear();
                DownloadControllerRegistry.getInstance().remove(downloadUrl);
                return;
            }
            restartDownload();
        }
    };
    /**
     * Both tasks hold this controller weakly, so pending delayed callbacks do not keep it alive.
     */
    private final Runnable installCheckTask = new InstallCheckTask(this);
    private final Runnable progressPollTask = new ProgressPollTask(this);

    /**
     * 上报用的动作类型与结果码
     */
    private int actionType = 9;
    private int resultCode = 1;

    /**
     * A null model leaves every field unset. The cache check marks installStarted when the APK is
     * already on disk, and traceId ties this controller's reports together.
     */
    public DownloadController(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        this.adModel = adModel;
        PromotedAppInfo exInfo = adModel.getExtraInfo();
        if (exInfo != null) {
            title = exInfo.getTitle();
            packageName = exInfo.getPackageName();
            appName = exInfo.getAppName();
            downloadUrl = exInfo.getDownloadUrl();
            long fileSize = exInfo.getFileSize();
            if (FileCacheManager.getInstance().isCached(AdContextManager.getInstance().getContext(), downloadUrl, fileSize)) {
                installStarted = true;
            }
        }

        traceId = IdUtil.getId();
    }

    /**
     * Poll after 3 seconds to see whether the user left the installer page, and check after 10
     * minutes whether the package got installed.
     */
    private void scheduleProgressChecks() {
        ThreadHelper.postDelayed(progressPollTask, 3000);
        ThreadHelper.postDelayed(installCheckTask, 10 * 60 * 1000);
    }


    /**
     * Enqueues a fresh task on a background thread instead of resuming an existing id.
     */
    public void restartDownload() {
        ThreadHelper.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * 上报下载开始
     */
    public void reportDownloadStart() {
        if (startReported) {
            return;
        }
        startReported = true;
        AdReportUtil.reportDownloadStart(adModel, actionType, resultCode, traceId);
    }

    /**
     * 上报用户点击
     */
    public void reportDownloadClick() {
        if (clickReported) {
            return;
        }
        clickReported = true;
        AdReportUtil.reportDownloadResult(adModel, 1, -1, traceId);
    }

    /**
     * 继续下载并上报
     */
    public void resumeDownload() {
        // Nothing to resume once the APK is cached and the status counts as success.
        if (isInstallComplete(status)) {
            return;
        }
        ThreadHelper.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Ids of 1 or less, including the -1 miss value, are looked up again by title and
                // URL.
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.getDownloadId(title, downloadUrl);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        // 埋点
        AdReportUtil.reportDownloadResume(adModel, actionType, traceId);
    }

    /**
     * On a background thread, resumes and shows the running state when a task already exists for
     * this title and URL; otherwise enqueues a new one and shows the toast from showErrorToast.
     */
    public void beginDownload() {
        ThreadHelper.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.getDownloadId(title, downloadUrl);
                if (downloadId != -1L) {
                    resumeDownload();

                    applyStatus(Downloads.Impl.STATUS_RUNNING);

                } else {
                    // A new download may end in a new install, so the install success report is
                    // allowed again.
                    finishReported = false;
                    enqueueDownload();

                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            showErrorToast(appName);

                        }
                    });
                }
            }
        });
    }


    /**
     * 取消待处理的安装检查并上报
     */
    public void onResume() {
        // Runs when the host comes back to the foreground while an install is pending: the
        // 3-second poll is cancelled and a result of 1 is reported instead of the poll's 0.
        if (installPending) {
            installPending = false;
            ThreadHelper.removeCallbacks(progressPollTask);
            AdReportUtil.reportInstallPageResult(adModel, 1);
        }
    }

    /**
     * 已安装则标记完成，否则在缓存可用且未开始过安装时开始安装
     */
    public void refreshInstallState() {
        // Any pending installer-page report is dropped before checking the package.
        installPending = false;
        if (PackageUtil.isInstalled(AdContextManager.getInstance().getContext(), packageName)) {
            onInstalled();
            return;
        }
        // Launches the installer only for a cached file that has not yet been handed to it.
        if (adModel != null && adModel.getExtraInfo() != null
                && FileCacheManager.getInstance().isCached(AdContextManager.getInstance().getContext(), downloadUrl, adModel.getExtraInfo().getFileSize())
                && !installStarted) {
            beginInstall();
        }
    }

    /**
     * Labels the views, reports success once, marks installMode 2 and detaches, so later status
     * calls update no views.
     */
    private void onInstalled() {
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdClickBaseView view : views) {
                    view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 129));
                }
            }
        });
        if (!finishReported) {
            finishReported = true;
            AdReportUtil.reportInstallResult(adModel, 1);
        }
        installMode = 2;
        views.clear();
        DownloadControllerRegistry.getInstance().remove(downloadUrl);
    }

    /**
     * A model without extra info is ignored; downloadUrl is kept, so the registry key and cache
     * lookups still use the first model's URL.
     */
    public void setAdModel(AdModel adModel) {
        if (adModel == null || adModel.getExtraInfo() == null) {
            return;
        }
        this.adModel = adModel;
        PromotedAppInfo exInfo = adModel.getExtraInfo();
        title = exInfo.getTitle();
        packageName = exInfo.getPackageName();
        appName = exInfo.getAppName();
    }

    /**
     * Each step has its own try so any exception stops without starting a task; on success
     * downloadId takes the id returned by DownloadManager.start, otherwise it keeps its old value.
     */
    private void enqueueDownload() {
        ContentValues values;
        try {
            values = new ContentValues();
        } catch (Exception ignored) {
            return;
        }
        try {
            values.put(StringDecoder.decryptString(new byte[]{}, 177), title);
            values.put(StringDecryptor.decryptString(new byte[]{}, 94), StringDecoder.decryptString(new byte[]{}, 127));
        } catch (Exception ignored) {
            return;
        }
        try {
            // The file name comes from DownloadUtils.encodeFileName applied to the URL.
            values.put(StringDecryptor.decryptString(new byte[]{}, 204), DownloadUtils.encodeFileName(downloadUrl));
        } catch (Exception ignored) {
            return;
        }
        try {
            values.put(StringDecryptor.decryptString(new byte[]{}, 95), 3);
            values.put(StringDecoder.decryptString(new byte[]{}, 167), downloadUrl);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception ignored) {
        }
    }

    /**
     * Nulls and duplicates are ignored.
     */
    public void addView(AdClickBaseView view) {
        if (view == null) {
            return;
        }
        if (view != null && views.contains(view)) {
            return;
        }
        views.add(view);
    }

    public void removeView(AdClickBaseView view) {
        if (view == null) {
            return;
        }
        views.remove(view);
    }

    /**
     * Idle, paused and success statuses all allow a tap to start or continue.
     */
    public boolean canStart() {
        return status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * 上报下载结束
     *
     * @param resultCode 结果码
     */
    public void reportDownloadEnd(int resultCode) {
        if (endReported) {
            return;
        }
        endReported = true;

        AdReportUtil.reportDownloadResult(adModel, 0, resultCode, traceId);
    }


    /**
     * 根据下载与安装状态计算按钮状态
     */
    public int computeButtonState() {
        // Refreshes status from DownloadUtils first. A cached APK wins over any download status:
        // for example with installMode 1 it returns 6 even if the task is paused.
        status = DownloadUtils.queryDownloadStatus(downloadUrl);
        if (adModel != null && adModel.getExtraInfo() != null) {
            PromotedAppInfo exInfo = adModel.getExtraInfo();
            long fileSize = exInfo.getFileSize();
            if (FileCacheManager.getInstance().isCached(AdContextManager.getInstance().getContext(), downloadUrl, fileSize)) {
                return installMode == 2 ? 7 : (installMode == 1 ? 6 : 4);
            }
        }

        if (Downloads.Impl.isStatusSuccess(status)) {
            // installMode is only ever 0, 1 or 2 in this class, so one of the branches below
            // always replaces this 1.
            int state = 1;
            if (installMode == 2) {
                state = 7;
            } else if (installMode == 1) {
                state = 6;
            } else if (installMode == 0) {
                state = 4;
            }
            return state;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5; // 失败
        } else if (Downloads.Impl.isStatusPause(status)) { // 暂停
            return 2;
        } else if (status == Downloads.Impl.STATUS_PENDING) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3; // 进行中
        }
        return 1;
    }

    /**
     * 确定安装
     */
    public void beginInstall() {
        try {
            // Status is set before anything that can throw, so even a failed launch leaves status
            // 200.
            status = 200;
            final String apk = DownloadUtils.getFilePath(AdContextManager.getInstance().getContext(), downloadUrl);
            ThreadHelper.runOnMain(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (AdClickBaseView view : views) {
                        view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 201));
                    }

                }
            });
            AdReportUtil.reportInstallStart(adModel);
            // installMode and installPending are set before the installer opens, so a quick return
            // to the host sees the pending install in onResume.
            installMode = 1;
            installPending = true;
            // Android 7.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(AdContextManager.getInstance().getContext(), apk);
            } else {
                openFile(AdContextManager.getInstance().getContext(), apk);
            }
            scheduleProgressChecks();
            // Reached only if the launch did not throw; otherwise refreshInstallState may try
            // again later.
            installStarted = true;
        } catch (Exception ignored) {
        }
    }

    public boolean isIdle() {
        return status == 1;
    }

    public void pauseDownload() {
        // Same cached-and-success check as resumeDownload.
        if (isInstallComplete(status)) {
            return;
        }

        ThreadHelper.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.getDownloadId(title, downloadUrl);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    public void updateStatus(int newStatus) {
        // A paused status is kept against late updates; applyStatus, which has no such guard, is
        // the way out of a pause.
        if (Downloads.Impl.isStatusPause(status)) return;
        status = newStatus;
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdClickBaseView view : views) {
                    view.setInstallText(StringDecoder.decryptString(new byte[]{}, 238));
                }
            }
        });
        AdReportUtil.reportDownloadStatus(adModel, traceId);
    }

    /**
     * Runs 3 seconds after the installer launched; if the user has not come back through onResume
     * by then, a result of 0 is reported once.
     */
    private void handleProgressPoll(ProgressPollTask task) {
        ThreadHelper.removeCallbacks(task);
        if (!installPending) return;

        installPending = false;

        AdReportUtil.reportInstallPageResult(adModel, 0);
    }

    /**
     * True only when the APK is cached for the expected size and the given code counts as success;
     * either alone is not enough.
     */
    public boolean isInstallComplete(int statusCode) {
        boolean hasCache = false;
        if (adModel != null && adModel.getExtraInfo() != null) {
            PromotedAppInfo exInfo = adModel.getExtraInfo();
            long fileSize = exInfo.getFileSize();
            hasCache = FileCacheManager.getInstance().isCached(AdContextManager.getInstance().getContext(), downloadUrl, fileSize);
        }
        return hasCache && Downloads.Impl.isStatusSuccess(statusCode);
    }

    /**
     * Runs when the 10-minute check finds the package missing: installMode goes back to 0, a
     * failed install is reported and the controller detaches.
     */
    private void resetDownload() {
        installMode = 0;
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdClickBaseView view : views) {
                    view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 239));
                }
            }
        });
        AdReportUtil.reportInstallResult(adModel, 0);
        views.clear();
        DownloadControllerRegistry.getInstance().remove(downloadUrl);
    }

    /**
     * Used below API 24: builds the URI by prefixing the local path and starts the viewer in a new
     * task, since the context may not be an Activity.
     */
    private void openFile(Context context, String url) {
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 81));
        Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 158) + url);
        intent.setDataAndType(uri, StringDecryptor.decryptString(new byte[]{}, 91));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The FileProvider authority is the host package name plus a fixed suffix; read permission is
     * granted so the installer can open the content URI.
     */
    public void installApk(Context context, String apkPath) {
        Uri uri = FileProviderHelper.getUriForFile(context, context.getPackageName() + StringDecryptor.decryptString(new byte[]{}, 98), new File(apkPath));
        Intent intent = new Intent(StringDecoder.decryptString(new byte[]{}, 166));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecoder.decryptString(new byte[]{}, 237));
        context.startActivity(intent);
    }

    /**
     * A confirmed status clears every request guard so the next tap acts again, then relabels
     * views only for running or paused states.
     */
    public void applyStatus(final int newStatus) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        status = newStatus;
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (newStatus == Downloads.Impl.STATUS_RUNNING) {
                    for (AdClickBaseView view : views) {
                        view.setInstallText(StringDecoder.decryptString(new byte[]{}, 175));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (AdClickBaseView view : views) {
                        view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 35));
                    }
                }
            }
        });
    }

    /**
     * 根据当前状态继续、暂停或开始下载
     */
    public void handleAction(int actionType, int resultCode) {
        // Paused means resume, downloading means pause, an error only relabels the views, and any
        // other status starts a download.
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);

                this.actionType = actionType;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            // An action type of 14 never pauses a running download.
            if (actionType != 14 && !pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (AdClickBaseView view : views) {
                        view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 129));
                    }
                }
            });

        } else {
            if (!startRequested.get()) {
                // Idle is set before beginDownload posts its work so computeButtonState and
                // canStart see a fresh start.
                status = 1;
                startRequested.set(true);

                this.actionType = actionType;
                beginDownload();
                this.resultCode = resultCode;
            }
        }
    }


    /**
     * Removes its own callback, then marks the app installed or resets everything depending on
     * whether the package is now present.
     */
    private void handleInstallCheck(Runnable task) {
        ThreadHelper.removeCallbacks(task);
        if (PackageUtil.isInstalled(AdContextManager.getInstance().getContext(), packageName)) {
            status = 200;
            onInstalled();
        } else {
            status = 1;
            resetDownload();
        }
    }


    /**
     * Delayed 10-minute check; if the controller has been collected it does nothing, and it passes
     * itself so the controller can drop the callback.
     */
    public static class InstallCheckTask extends SafeRunnable {
        private WeakReference<DownloadController> controllerRef;

        public InstallCheckTask(DownloadController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            DownloadController controller = controllerRef.get();
            if (controller != null) {
                controller.handleInstallCheck(this);
            }
        }
    }

    /**
     * Delayed 3-second installer-page check, holding the controller weakly like InstallCheckTask.
     */
    public static class ProgressPollTask extends SafeRunnable {
        private WeakReference<DownloadController> controllerRef;

        public ProgressPollTask(DownloadController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            DownloadController controller = controllerRef.get();
            if (controller != null) {
                controller.handleProgressPoll(this);
            }
        }
    }

    /**
     * No toast without a context or an app name.
     */
    public void showErrorToast(String appName) {
        Context context = AdContextManager.getInstance().getContext();
        if (TextUtils.isEmpty(appName) || context == null) {
            return;
        }
        Toast.makeText(context, StringDecoder.decryptString(new byte[]{}, 248) + appName, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String appName) {
        Context context = AdContextManager.getInstance().getContext();
        if (TextUtils.isEmpty(appName) || context == null) {
            return;
        }
        Toast.makeText(context, appName + StringDecoder.decryptString(new byte[]{}, 77), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the retry budget, cancels the task on a background thread and clears the notification
     * on the main thread.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadHelper.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });

        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                NotificationHelper.getInstance().cancelNotification();
            }
        });
    }

    /**
     * Each view is relabelled unless its text already equals one particular label; then the
     * notification shows processed * 100 / total, for example 25 of 100 bytes gives 25.
     */
    public void onProgress(final long processed, final long total) {
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdClickBaseView view : views) {
                    String text = view.getText().toString();
                    if (!StringDecoder.decryptString(new byte[]{}, 202).equals(text)) {
                        view.setInstallText(StringDecoder.decryptString(new byte[]{}, 39));
                    }
                }
                // 总数无效时不更新进度
                if (total <= 0) {
                    return;
                }
                NotificationHelper.getInstance().showProgress(processed * 100 / total, packageName, downloadUrl);
            }
        });
    }

    /**
     * The downloaded file must match the expected size and be recorded in the cache; if either
     * fails the task is cancelled with status 495 and a retry is scheduled. Without extra info the
     * checks are skipped.
     */
    public boolean verifyAndStart(int newStatus, String filePath) {
        if (adModel != null && adModel.getExtraInfo() != null) {
            long fileSize = adModel.getExtraInfo().getFileSize();
            if (!FileCacheManager.getInstance().validateFile(AdContextManager.getInstance()
                    .getContext(), filePath, fileSize)
                    || !FileCacheManager.getInstance().saveCache(AdContextManager.getInstance()
                    .getContext(), downloadUrl, fileSize)) {
                cancelAndScheduleRetry(495);
                return false;
            }
        }

        this.status = newStatus;

        // The installer starts only when the SDK reports ready; either way the finished task and
        // its notification are cancelled, which also resets retryCount.
        if (AdSdkManager.getInstance().isReady()) {
            beginInstall();
        }

        // Cancel download
        cancelDownload();
        return true;
    }

    /**
     * Records the error, relabels the views, drops the notification and every task tagged with
     * this URL, then runs retryTask once after 15 seconds.
     */
    public void cancelAndScheduleRetry(int errorStatus) {
        status = errorStatus;
        ThreadHelper.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdClickBaseView view : views) {
                    view.setInstallText(StringDecryptor.decryptString(new byte[]{}, 25));
                }
                NotificationHelper.getInstance().cancelNotification();
            }
        });
        DownloadUtils.cancelDownloadsByTag(downloadUrl);
        ThreadHelper.scheduleDelayed(retryTask, 15000);
    }
}
