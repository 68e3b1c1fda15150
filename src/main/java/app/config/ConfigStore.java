package app.config;

/** A pay channel's fee information (PayChannel.getFeeInfo). */
public class ConfigStore {
}
