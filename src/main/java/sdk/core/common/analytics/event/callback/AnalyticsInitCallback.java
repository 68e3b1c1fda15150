package sdk.core.common.analytics.event.callback;

/** Hears that the analytics SDK has started. */
public interface AnalyticsInitCallback {
}
