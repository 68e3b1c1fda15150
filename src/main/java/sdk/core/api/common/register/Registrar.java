package sdk.core.api.common.register;

/** Registration of a component; the callback hears the spec and config it was registered with. */
public class Registrar {

    public interface RegisterCallback {
        void oO0oo(RegisterSpec spec, RegisterConfig config);
    }
}
