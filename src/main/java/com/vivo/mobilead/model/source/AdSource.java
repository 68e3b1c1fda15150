package com.vivo.mobilead.model.source;

/**
 * Where a loaded ad came from, as reported with its load results and events.
 */
public class AdSource {
    /** the SDK's own ad server */
    public static final int SSP = 1;
    /** the third-party feed ad SDK */
    public static final int KS = 2;
    /** the source of the template ads loaded through ad.express: the SDK's own server */
    public static final int sourceType = SSP;
}
