/*
 * Lists the permission names ManifestChecker requires; the array is empty here.
 */
package com.vivo.mobilead.util.manifest;

public class ManifestPermissions {
    public static final String[] PERMISSIONS = {};
}
