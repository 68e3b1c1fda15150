/*
 * A single-method source of a key string, returned by fetchKey.
 */
package com.vivo.mobilead.antifraud.datasource;

public interface ParamProvider {
    String fetchKey();
}
