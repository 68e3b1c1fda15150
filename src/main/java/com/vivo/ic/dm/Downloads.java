package com.vivo.ic.dm;

import android.net.Uri;

/**
 * The download table of the download manager: its content uri and the status codes of its rows.
 */
public final class Downloads {
    private Downloads() {}

    public static final class Impl {
        private Impl() {}

        public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.ic.dm.downloads/my_downloads");

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        /** paused by the app or waiting for a network or retry */
        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= 196;
        }

        /** pending or running */
        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }
    }
}
