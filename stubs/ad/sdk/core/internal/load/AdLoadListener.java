// Stand-in for the ad engine's load listener type (outside ad SDK); the facades only pass it on.
package ad.sdk.core.internal.load;

public interface AdLoadListener {
}
