/*
 * Robolectric tests of WebDialog's WebViewClient. Each test builds an Activity and runs the
 * dialog's onCreate by hand. It then finds the WebView in the activity's content view and calls
 * the client's callbacks directly, without a real page load.
 */
package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Test
    public void aLinkToAnUntrustedSiteIsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The second constructor argument is null. onCreate is called directly, so the dialog's
        // views exist under the activity's content view before the lookups below.
        new WebDialog(activity, null).onCreate();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This assumes a fixed nesting: the content view's first child is a container, and the
        // WebView is that container's first child. Any other nesting fails this cast or index.
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);

        // Returning true from shouldOverrideUrlLoading tells the WebView not to load the URL
        // itself, so true is the answer that keeps the page from opening.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/page"));
    }

    /** An image that fails to load leaves the page and hides no part of it behind the error view. */
    @Test
    public void aFailedSubResourceShowsNoErrorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new WebDialog(activity, null).onCreate();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) layout.getChildAt(0);
        // A hand-made request for an image. isForMainFrame false marks it as a sub-resource of the
        // page rather than the page itself.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };

        // The WebResourceError argument is null, so the test passes only if the client does not
        // dereference it for this request.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        // Index 1 of the container is taken as the error view. The test requires GONE, not
        // INVISIBLE, so the view also takes no layout space.
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
    }
}
