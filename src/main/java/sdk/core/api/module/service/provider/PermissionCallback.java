package sdk.core.api.module.service.provider;

/** The dialog service's permission callbacks, as DialogServiceImpl implements them. */
public interface PermissionCallback {

    void ooOOooo0();

    void ooOoO();

    void oO0oo(boolean b);
}
