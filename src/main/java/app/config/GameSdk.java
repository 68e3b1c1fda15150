package app.config;

import com.pay.base.PayChannel;

/** The game SDK's pay front: text translation and the pay-flow callback types. */
public class GameSdk {

    private static final GameSdk INSTANCE = new GameSdk();

    public static GameSdk getInstance() {
        return INSTANCE;
    }

    /** Gives the text in the game's language; with no translation table, the text as it is. */
    public String translate(String text) {
        return text;
    }

    public interface CertificationListener {
    }

    public interface PaySubResultCallback {
    }

    public interface ActionCallback {
        void oO0oo();

        void ooOoO(ConfigData data);
    }

    public interface PayCallback {
        void oO0oo(ConfigData data);

        void ooOoO(PayChannel payChannel);
    }

    public interface ResultCallback {
        void oO0oo(ConfigData data);
    }
}
