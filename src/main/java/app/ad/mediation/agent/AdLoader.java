package app.ad.mediation.agent;

import ad.mediation.agent.AdItem;

/** The ad mediation loader; its Listener hears of one ad slot's events. */
public class AdLoader {

    public interface Listener {
        void onClicked(AdItem slot);

        void onNativeLoaded(AdItem slot);

        void onOpenResult(AdItem slot, OpenStatus status, OpenInfo info);

        void onStatusChanged(AdItem slot, int status);
    }
}
