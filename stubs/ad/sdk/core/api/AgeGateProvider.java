// Stand-in for the ad engine's splash facade base (outside ad SDK); the same base as AdBase.
package ad.sdk.core.api;

public abstract class AgeGateProvider extends AdBase {
}
