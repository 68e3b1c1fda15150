/*
 * A single-method source of an id string, returned by fetchId.
 */
package com.vivo.mobilead.antifraud.datasource;

public interface IdProvider {
    String fetchId();
}
