package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.ic.webview.CommonWebView;

/**
 * Checks a download request from the page: for pages of type 1 it counts only after the user
 * has touched the page.
 */
public class ClickChecker {
    public static boolean isValidClick(int type, CommonWebView webView) {
        if (type != 1) {
            return true;
        }
        return webView != null && webView.isClick();
    }
}
