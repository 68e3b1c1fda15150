// Stand-in for the ad engine's view-click type (outside ad SDK, not in the source): names the
// app-info areas of a native ad view that a click reports to the ad manager.
package ad.sdk.core.view.callback;

public final class ViewClick {
    private ViewClick() {}

    public enum Area {
        INTRODUCE, PERMISSION, PRIVACY
    }
}
