package app.lifecycle.hook;

/** The game manager: opens the game's pages and reads its config, through the engine bridge. */
public class ResultCallback {

    private static final ResultCallback INSTANCE = new ResultCallback();

    public static ResultCallback getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        Logger2.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        Logger2.openPrivacyPolicy();
    }

    public void openMoreGame() {
        Logger2.openMoreGame();
    }

    public String getConfigVigameValue(String key) {
        return Logger2.getConfigVigameValue(key);
    }

    public interface Listener {
        void onResult(boolean success, String result);
    }

    public interface Callback {
        void onDone();
    }
}
