package app.lifecycle.hook;

/** An argument bundle posted on the event bus to the game screen. */
public class ArgBundle {
}
