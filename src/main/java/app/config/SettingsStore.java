package app.config;

/** A pay channel's record of its pay agent. */
public class SettingsStore {
}
