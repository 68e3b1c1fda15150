package com.vivo.mobilead.unified.splash;

/**
 * A splash ad of the unified ad API, as the splash ad manager holds it. The splash service is not
 * part of this app, so nothing here loads or shows one.
 */
public class UnifiedVivoSplashAd {
}
