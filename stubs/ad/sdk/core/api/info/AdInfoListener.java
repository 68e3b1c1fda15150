// Stand-in for the ad engine's ad-info listener type (outside ad SDK); the facades only pass it on.
package ad.sdk.core.api.info;

public interface AdInfoListener {
}
