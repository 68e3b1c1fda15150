package sdk.core.common.analytics.base;

/** Base of the analytics SDK front. */
public class BaseAnalyticsSdk {

    public BaseAnalyticsSdk() {
    }
}
