// Stand-in for the vendor's web view library (com.vivo.ic.webview, not served as a jar): the chrome
// client its pages use; the platform's default handling.
package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

public class HtmlWebChromeClient extends WebChromeClient {
    private final Context context;

    public HtmlWebChromeClient(Context context) {
        this.context = context;
    }
}
