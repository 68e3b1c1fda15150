// Stand-in for the ad engine's event (outside ad SDK): a type and a payload array read by class.
package ad.sdk.core.internal.event;

public class AdEvent {
    private final int type;
    private final Object[] data;

    public AdEvent(int type, Object... data) {
        this.type = type;
        this.data = data == null ? new Object[0] : data;
    }

    public int getType() {
        return type;
    }

    public <T> T getData(Class<T> clazz) {
        return getDataAt(0, clazz);
    }

    public <T> T getDataAt(int index, Class<T> clazz) {
        if (index < 0 || index >= data.length || !clazz.isInstance(data[index])) {
            return null;
        }
        return clazz.cast(data[index]);
    }
}
