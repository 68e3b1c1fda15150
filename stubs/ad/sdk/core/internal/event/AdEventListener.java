// Stand-in for the ad engine's event listener (outside ad SDK).
package ad.sdk.core.internal.event;

public interface AdEventListener {
    void onAdEvent(AdEvent event);
}
