package app.bridge.callback;

/** A service type that ServiceRegistry looks up by its class. */
public interface InitCallback2 {}
