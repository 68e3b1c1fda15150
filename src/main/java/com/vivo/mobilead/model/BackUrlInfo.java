package com.vivo.mobilead.model;

/**
 * Where to go back to after an ad's landing page; passed along with the click.
 */
public class BackUrlInfo {
}
