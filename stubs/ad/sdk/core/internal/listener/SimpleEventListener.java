// Stand-in for the ad engine's simple event listener (outside ad SDK).
package ad.sdk.core.internal.listener;

public interface SimpleEventListener {
    void onEvent();
}
