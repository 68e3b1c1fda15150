package app.sdk.di.registry.config.events;

/** Settings of ad-event reporting. */
public class AdEventConfig {
}
