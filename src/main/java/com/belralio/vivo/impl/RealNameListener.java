package com.belralio.vivo.impl;

/** VivoPayManager's real-name result listener: one call for success, one for failure. */
public interface RealNameListener {
    void oO0oo();

    void ooOoO();
}
