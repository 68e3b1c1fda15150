package app.core.lib.common.registry.callback;

/** A service type that ServiceRegistry looks up by its class. */
public interface ActivityResultHandler {}
