/*
 * Annotated PermissionCallback implementation with three native overrides, one of which takes a
 * boolean; with no fields, it keeps no state of its own.
 */
package dialog.ui.impl;

import android.support.util._5ligu;

import com.razerdp.annotations.modules.ServiceImpl;

import sdk.core.api.module.service.provider.PermissionCallback;

@ServiceImpl
public class DialogServiceImpl implements PermissionCallback {
    static {
        _5ligu.classes2Init0(447);
    }

    @Override
    public native void ooOOooo0();

    @Override
    public native void ooOoO();

    @Override
    public native void oO0oo(final boolean b);
}
