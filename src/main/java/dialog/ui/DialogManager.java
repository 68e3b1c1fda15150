/*
 * Keeps one eagerly built DialogManager and, for each instance, the current PopupDialog, a showing
 * flag, a dismiss-on-touch switch that starts false, and an initially empty map of integer counts
 * keyed by string. The static block sets the instance first and then two decrypted strings. Every
 * method is native.
 */
package dialog.ui;

import android.app.Dialog;
import android.support.util._5ligu;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;

import dialog.ui.popup.PopupDialog;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class DialogManager {

    public static String decodedText;
    private static final String internalText;
    private static DialogManager instance;
    private Map<String, Integer> pendingCounts = new HashMap<>();
    private PopupDialog popupDialog;
    private boolean showing;
    public boolean dismissOnTouch = false;

    private native int OOO0OOoo();

    static {
        _5ligu.classes2Init0(43);
        instance = new DialogManager();
        decodedText = StringDecoder.decryptString(new byte[]{}, 252);
        // internalText is static final, so this single assignment in the static block is required
        // for the class to compile.
        internalText = StringDecryptor.decryptString(new byte[]{}, 96);
    }


    private native void o0o0o0O();


    public static native DialogManager ooo0O0o();

    private native int O0Oo0oo(String s, float size);

    public native WindowManager.LayoutParams oOOO0OO();

    private native WindowManager.LayoutParams oo0OOOO(final Dialog dialog, final float scale);

    public native void O0o0o0(final boolean cancelable);

    public native void o0OO0o0(final boolean isFullScreen);

    @RequiresApi(api = 17)
    public native void o0Oo0o0();

    public native void O0o0ooo0();


}
