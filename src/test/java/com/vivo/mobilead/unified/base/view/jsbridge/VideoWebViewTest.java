/*
 * Tests the bridge object on its own and the video web view that exposes it to the page. The first
 * test calls each bridge entry point directly and records which listener method fires. The others
 * load an ad, take the registered bridge from Robolectric's ShadowWebView, call it as the page
 * would, and read the last script the view evaluated to see the native reply. Work posted to the
 * main looper runs only when the test idles it. The convert and close calls finish on another
 * thread, so that test waits on a latch.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The H5 video page: the page's messages reach the bridge listener, and the native side answers
 * the page and drives the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWebViewTest {
    /**
     * A loopback URL; the shadow web view only records it and does not fetch it.
     */
    private static final String PAGE = "https://127.0.0.1/video.html";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyPageMessageReachesTheListenerAndBadOnesAreDropped() {
        // Entries are appended in call order, so the final list checks both which callbacks fire
        // and in what order.
        final List<String> calls = new ArrayList<>();
        JsBridge bridge = new JsBridge();
        bridge.setListener(new JsBridge.JsBridgeListener() {
            @Override public void onCloseWebview(BridgeMessage m) { calls.add("close"); }
            @Override public void onGetAdsData(BridgeMessage m) { calls.add("data"); }
            @Override public void onAdsConvert(BridgeMessage m) { calls.add("convert"); }
            @Override public void onSendTrack(BridgeMessage m) { calls.add("track"); }
            @Override public void onRegisterVideoStateChange(BridgeMessage m) { calls.add("video"); }
            @Override public void onRegisterVisibilityStateChange(BridgeMessage m) { calls.add("visibility"); }
            @Override public void onRequestVideoCallback(BridgeMessage m) { calls.add("reward"); }
            @Override public void onSetVideoState(BridgeMessage m) { calls.add("state"); }
        });
        bridge.closeWebview("{}");
        bridge.getAdsData("{}");
        bridge.adsConvert("{}");
        bridge.sendTrack("{}");
        bridge.registerVideoStateChange("{}");
        bridge.registerVisibilityStateChange("{}");
        bridge.requestVideoCallback("{}");
        bridge.setVideoState("{}");
        // reduceTime has no listener method, so it adds nothing to the list.
        bridge.reduceTime("{}");
        // Malformed JSON here and on the next line must be dropped without calling the listener or
        // throwing; the expected list holds each name once.
        bridge.setVideoState("not json");
        bridge.closeWebview("{");
        assertEquals(List.of("close", "data", "convert", "track", "video", "visibility", "reward", "state"), calls);
    }

    @Test
    public void pageGetsTheAdDataAndDrivesThePlayer() throws Exception {
        VideoWebView view = new VideoWebView(context, true);
        // adData is a JSON string whose title the page's reply must contain; adConfig is an empty
        // object.
        AdModel adModel = new AdModel(new JSONObject()
                .put("webInfo", new JSONObject().put("url", PAGE).put("adData", "{\"title\":\"game\"}"))
                .put("adConfig", new JSONObject()));
        // A thread-safe list, because the player calls come from the background thread.
        final List<String> player = new CopyOnWriteArrayList<>();
        // Set to 2: one count for the convert listener and one for the player's release on close.
        final CountDownLatch done = new CountDownLatch(2);
        view.setJSVideoBridge(new VideoWebView.JsVideoBridge() {
            @Override public void play() { player.add("play"); }
            @Override public void pause() { player.add("pause"); }
            @Override public void release() { player.add("release"); done.countDown(); }
        });
        final AdClickEvent[] converted = new AdClickEvent[1];
        final boolean[] success = new boolean[1];
        view.setOnAdsConvertListener((ok, event) -> {
            success[0] = ok;
            converted[0] = event;
            done.countDown();
        });

        view.loadAd(adModel, "pos-1");
        ShadowWebView shadow = shadowOf(view);
        // Loading hands the url from webInfo to the web view.
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        // the bridge's interface name is a hidden string, empty here
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");
        assertNotNull(bridge);

        // Acts as the page asking for the ad data. The reply is posted to the main looper, so the
        // looper is idled before the script is read.
        bridge.getAdsData("{}");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadow.getLastEvaluatedJavascript();
        assertNotNull(script);
        // The reply must carry the title from adData and a code of 0.
        assertTrue(script, script.contains("game"));
        assertTrue(script, script.contains("\"code\":0"));

        // both run on the SDK's background thread
        bridge.adsConvert("{}");
        bridge.closeWebview("{}");
        // Waits at most 5 s for both the convert callback and the release, so a missing callback
        // fails here instead of hanging.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(success[0]);
        assertSame(view, converted[0].view);
        // Closing calls release without play or pause, so release is the only entry.
        assertEquals(List.of("release"), player);
    }

    @Test
    public void pageHearsItIsHiddenWhenTheViewLeavesTheWindow() throws Exception {
        // as on a device, the activity's window is shown
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // The property is set only around setup so the activity's window counts as visible, then
        // cleared so it does not leak into later tests.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        VideoWebView view = new VideoWebView(controller.get(), true);
        view.loadAd(new AdModel(new JSONObject()
                .put("webInfo", new JSONObject().put("url", PAGE))
                .put("adConfig", new JSONObject())), "pos-1");
        ShadowWebView shadow = shadowOf(view);
        // the message's keys are hidden strings, empty here
        ((JsBridge) shadow.getJavascriptInterface("")).registerVisibilityStateChange("{\"\":\"cb\"}");
        // The callback is registered before the view joins the window. Setting the content and
        // giving the window focus then leads to a script that says visible.
        controller.get().setContentView(view);
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("visible"));

        // Detaching must tell the page it is hidden; the last evaluated script is checked after
        // idling.
        view.detach();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("hidden"));
    }
}
