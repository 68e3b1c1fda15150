// Stand-in for the ad engine's render listener type (outside ad SDK); the facades only pass it on.
package ad.sdk.core.api.render;

public interface RenderListener {
}
