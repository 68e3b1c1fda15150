// Stand-in for the ad engine's facade base (outside ad SDK, not in the source): creates the engine
// instance on the main thread through AdFactory and hands it to the facade, which replays early calls.
package ad.sdk.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.error.ExpressError;
import ad.sdk.core.internal.instance.AdFactory;
import ad.sdk.core.internal.util.Logger;

public abstract class AdBase {
    public volatile Object adInstance;
    private volatile boolean initialized;
    private volatile boolean instanceReady;

    public interface Callback {
        void onNoAD(ExpressError error);
    }

    public final void initAd(Context context, String slotId) {
        initAdWithSubtype(context, slotId, null);
    }

    public final void initAdWithSubtype(final Context context, final String slotId, final String template) {
        if (context == null || TextUtils.isEmpty(slotId)) {
            Logger.warn("init error: context or slot id is empty");
            reportError(2001);
            return;
        }
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object instance = createAdInstance(context, AdFactory.getInstance(), slotId, context.getPackageName(), template);
                adInstance = instance;
                instanceReady = true;
                if (instance != null) {
                    applyToAd(instance);
                }
            }
        });
    }

    public final void reportError(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyNoAd(code);
            }
        });
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final boolean hasInstance() {
        return instanceReady;
    }

    public final void reportMissingInstance(String method) {
        Logger.error(method + ": ad instance was not created");
    }

    public abstract Object createAdInstance(Context context, AdFactory factory, String slotId, String requester, String template);

    public abstract void applyToAd(Object instance);

    public abstract void notifyNoAd(int reason);
}
