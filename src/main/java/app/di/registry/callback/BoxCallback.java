package app.di.registry.callback;

/** Registered with the game screen and engine bridge (registerBoxCallback). */
public interface BoxCallback {
}
