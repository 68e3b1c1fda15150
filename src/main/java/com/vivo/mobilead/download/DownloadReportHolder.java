package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.mobilead.util.LogUtil;

/**
 * Holds the listener that receives the download manager's data reports; they are logged.
 */
public class DownloadReportHolder {
    public static DownloadConfig.DataReportListener reportListener = new DownloadConfig.DataReportListener() {
        @Override
        public void onReport(String event, Object data) {
            LogUtil.d("DownloadReport", event + " " + data);
        }
    };
}
