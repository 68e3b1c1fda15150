package sdk.core.plugin;

/** One analytics back end that the analytics SDK front hands events to. */
public interface AnalyticsPlugin {
}
