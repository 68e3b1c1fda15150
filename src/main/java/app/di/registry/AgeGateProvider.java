package app.di.registry;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Service locator of the SDK core: answers a service type from the registered component maps, and
 * null for a type nobody registered. It never throws, so loading ServiceRegistry never fails.
 */
public final class AgeGateProvider {

    /** The component maps; nothing references them, so they are loaded by name. */
    private static final String[] COMPONENT_MAPS = {"com.app.registry.ComponentRegistry"};

    public static final AgeGateProvider INSTANCE = new AgeGateProvider();

    private final List<ComponentMap> maps = new ArrayList<>();

    private AgeGateProvider() {
        for (String name : COMPONENT_MAPS) {
            try {
                maps.add((ComponentMap) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                // that map is not in this build
            }
        }
    }

    public <T> T getService(Class<T> type) {
        for (ComponentMap map : maps) {
            HashMap<Class, SparseArray<Object>> components;
            try {
                components = map.getComponents();
            } catch (LinkageError | RuntimeException e) {
                continue;
            }
            SparseArray<Object> found = components == null ? null : components.get(type);
            if (found != null && found.size() > 0 && type.isInstance(found.valueAt(0))) {
                return type.cast(found.valueAt(0));
            }
        }
        return null;
    }
}
