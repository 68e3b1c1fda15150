/*
 * Builds a JSON error report for a throwable. Device, OS and app identifiers plus the stack trace
 * go into an ErrorReportBody. That body is turned into JSON, encoded by ReportCodec and wrapped
 * with a few header fields in an outer JSON object. A single lazily made instance reads the option
 * object once and reuses it for every report.
 */
package com.vivo.mobilead.antifraud.report;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.datasource.ErrorReportBody;
import com.vivo.mobilead.antifraud.datasource.DeviceIdCollector;
import com.vivo.mobilead.antifraud.codec.ReportCodec;

import java.io.PrintWriter;
import java.io.StringWriter;

import stringobf.runtime.core.decode.impl.ByteStringDecoder;
import stringobf.runtime.core.decode.impl.KeyedStringDecoder;

import org.json.JSONObject;

/**
 * 描述:收集错误日志
 */
public final class ErrorReporter {

    /**
     * Copied from VivoAntiFraud.option once, in the constructor, so a later reassignment of that
     * static field is not seen here. It may be null, and each use checks for that first.
     */
    private VivoAntiFraud.VivoOption vivoOption;

    public static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialised, on the first getInstance call; JVM
         * class initialisation makes this run once even with concurrent callers.
         */
        private static final ErrorReporter instance = new ErrorReporter((byte) 0);

        private InstanceHolder() {

        }

        public static ErrorReporter getInstance() {
            return instance;
        }
    }

    private ErrorReporter() {
        vivoOption = VivoAntiFraud.option;
    }

    /**
     * Delegates to the private constructor; the holder uses this overload to build its instance.
     */
    public ErrorReporter(byte b) {
        this();
    }

    public static ErrorReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private ErrorReportBody createBaseReport() {
        ErrorReportBody errorReportBody = new ErrorReportBody();
        errorReportBody.setReportKind(KeyedStringDecoder.decode(new byte[]{}, 29));
        errorReportBody.setReporterName(ByteStringDecoder.decode(new byte[]{}, 10));
        errorReportBody.setReporterVersion(KeyedStringDecoder.decode(new byte[]{}, 180));
        errorReportBody.setOsVersion(Build.VERSION.RELEASE);
        errorReportBody.setDeviceModel(Build.MODEL);
        if (vivoOption != null) {
            errorReportBody.setMediaId(vivoOption.getMediaId());
            errorReportBody.setAppId(vivoOption.getAppId());
        }
        errorReportBody.setSecondaryId(DeviceIdCollector.getInstance().getSecondaryId());
        errorReportBody.setPrimaryId(DeviceIdCollector.getInstance().getPrimaryId());
        errorReportBody.setCombinedId(DeviceIdCollector.getInstance().getCombinedId());
        return errorReportBody;
    }

    /**
     * Returns "" for a null throwable or if writing fails. Each throwable in the cause chain is
     * printed in turn into one buffer, and the text is cut to its first 4096 characters, so a
     * 5000-character trace comes back as characters 0 to 4095.
     */
    private static String stackTraceToString(Throwable tr) {
        try {
            if (tr == null) {
                return "";
            }
            Throwable t = tr;
            StringWriter sw = new StringWriter();
            PrintWriter writer = new PrintWriter(sw);
            do {
                t.printStackTrace(writer);
                t = t.getCause();
            } while (t != null);
            writer.close();
            String report = sw.toString();
            int len = report.length();
            if (len > 4096) {
                return report.substring(0, 4096);
            }
            return report;
        } catch (Exception ignored) {

        }
        return "";
    }

    /**
     * Never throws: on any failure the throwable's toString() is returned in place of the JSON
     * text, so callers get a string either way.
     */
    public final String buildErrorReport(Throwable e) {
        try {
            ErrorReportBody errorReportBody = new ErrorReportBody();
            errorReportBody.setReportKind(ByteStringDecoder.decode(new byte[]{}, 248));
            errorReportBody.setReporterName(ByteStringDecoder.decode(new byte[]{}, 64));
            errorReportBody.setReporterVersion(ByteStringDecoder.decode(new byte[]{}, 238));
            errorReportBody.setOsVersion(Build.VERSION.RELEASE);
            errorReportBody.setDeviceModel(Build.MODEL);
            if (vivoOption != null) {
                errorReportBody.setMediaId(vivoOption.getMediaId());
                errorReportBody.setAppId(vivoOption.getAppId());
            }
            errorReportBody.setSecondaryId(DeviceIdCollector.getInstance().getSecondaryId());
            errorReportBody.setPrimaryId(DeviceIdCollector.getInstance().getPrimaryId());
            errorReportBody.setCombinedId(DeviceIdCollector.getInstance().getCombinedId());
            errorReportBody.setStackTrace(stackTraceToString(e));
            // The body is serialised to JSON, turned into bytes with the platform default charset
            // and encoded by ReportCodec; the result becomes the payload entry of the outer
            // object.
            String payload = ReportCodec.encode(
                    ReportCodec.toJson(errorReportBody).toString().getBytes());
            JSONObject encodedSpaceInfo = new JSONObject();
            encodedSpaceInfo.put(KeyedStringDecoder.decode(new byte[]{}, 165), errorReportBody.getRequestId());
            encodedSpaceInfo.put(ByteStringDecoder.decode(new byte[]{}, 209), KeyedStringDecoder.decode(new byte[]{}, 114));
            // Without an option the outer object has no app id entry at all, while the other
            // entries are always written.
            if (vivoOption != null) {
                encodedSpaceInfo.put(KeyedStringDecoder.decode(new byte[]{}, 98), vivoOption.getAppId());
            }
            encodedSpaceInfo.put(KeyedStringDecoder.decode(new byte[]{}, 124), 1);
            encodedSpaceInfo.put(ByteStringDecoder.decode(new byte[]{}, 104), payload);
            encodedSpaceInfo.put(KeyedStringDecoder.decode(new byte[]{}, 183), "");
            encodedSpaceInfo.put(KeyedStringDecoder.decode(new byte[]{}, 227), "");
            return encodedSpaceInfo.toString();
        } catch (Throwable t) {
            return t.toString();
        }
    }
}
