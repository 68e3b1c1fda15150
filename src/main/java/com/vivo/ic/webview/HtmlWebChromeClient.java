package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/** Part of the download and support library: the chrome client its pages use; the platform's default handling. */
public class HtmlWebChromeClient extends WebChromeClient {

    public HtmlWebChromeClient(Context context) {
    }
}
