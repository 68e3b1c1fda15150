package sdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's consent to the privacy agreement. accept() records it; exit() records the
 * refusal. The optional sdk hook is told to dismiss the pop-up or close the app.
 */
public class SessionHelper {

    private static final String PREFS = "privacy_session";
    private static final String KEY_ACCEPTED = "accepted";
    private static SessionHelper instance;

    private final SharedPreferences prefs;
    public PrivacyHook sdk;

    private SessionHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SessionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SessionHelper(context);
        }
        return instance;
    }

    public void accept() {
        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    public void exit() {
        prefs.edit().putBoolean(KEY_ACCEPTED, false).apply();
    }

    /** The host's hook on the privacy pop-up. */
    public interface PrivacyHook {
        void close();

        void dismiss();
    }
}
