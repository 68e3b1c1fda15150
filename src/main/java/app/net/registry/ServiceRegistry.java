package app.net.registry;

/** Base of the SDK managers (PayManager, ModuleManager); it holds nothing of its own. */
public class ServiceRegistry {

    public ServiceRegistry() {
    }
}
