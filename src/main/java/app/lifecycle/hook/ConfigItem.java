package app.lifecycle.hook;

/** An ad-event item posted on the event bus to the game screen. */
public class ConfigItem {
}
