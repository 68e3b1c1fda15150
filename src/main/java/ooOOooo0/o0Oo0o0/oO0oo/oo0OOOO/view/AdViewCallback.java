/*
 * Contract an ad view offers its manager: refresh, click handling, host binding and close-listener
 * registration.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import ad.mediation.agent.AdHostView;

public interface AdViewCallback {
    void refreshAd();

    void onClick();
    void bindAdHost(AdHostView adHost);
    void setCloseListener(CloseListener listener);

}
