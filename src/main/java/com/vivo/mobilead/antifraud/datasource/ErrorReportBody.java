/*
 * The report is a mutable holder filled through setters; only requestId has a getter.
 * ReportCodec.toJson reads the fields by reflection and keeps the non-null ones, so the field
 * names, not the setter names, decide the report's keys. Callers set only what they know;
 * everything else stays out of the JSON.
 */
package com.vivo.mobilead.antifraud.datasource;

import java.util.UUID;

/** An error report of the module: what failed, on which device and app, with the ids each source holds. */
public final class ErrorReportBody {
    /**
     * A fresh random UUID is assigned when the object is built, so each report has its own id and
     * this key is always present in the JSON.
     */
    private final String requestId = UUID.randomUUID().toString();
    private String packageHash;
    private String fileWrite;
    private String provider;
    private String list;
    private String packageId;
    private String externalFile;
    private String combined;
    private String reportKind;
    private String reporterName;
    private String reporterVersion;
    private String osVersion;
    private String deviceModel;
    private String mediaId;
    private String appId;
    private String secondaryId;
    private String primaryId;
    private String combinedId;
    /**
     * Held as the text given; nothing here limits its length.
     */
    private String stackTrace;

    public String getRequestId() {
        return requestId;
    }

    public void setPackageHash(String packageHash) {
        this.packageHash = packageHash;
    }

    public void setFileWrite(String fileWrite) {
        this.fileWrite = fileWrite;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setList(String list) {
        this.list = list;
    }

    /**
     * The value goes into packageId, so its JSON key is "packageId", not "package".
     */
    public void setPackage(String packageId) {
        this.packageId = packageId;
    }

    public void setExternalFile(String externalFile) {
        this.externalFile = externalFile;
    }

    public void setCombined(String combined) {
        this.combined = combined;
    }

    public void setReportKind(String reportKind) {
        this.reportKind = reportKind;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setReporterVersion(String reporterVersion) {
        this.reporterVersion = reporterVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
