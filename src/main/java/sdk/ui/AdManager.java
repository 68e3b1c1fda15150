package sdk.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.example.ads.popup.config.PopupController;

import app.lifecycle.hook.ResultCallback;

/**
 * Opens the privacy screen's pages: privacy policy (showAd), user agreement (loadAd) and the
 * age-group tips (preloadAd); and gives the agreement flag that picks the screen's buttons.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /** The agreement flag; -1 when none was given. */
    private int retryCount = -1;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(Activity activity, int companyIndex) {
        ResultCallback.getInstance().openPrivacyPolicy();
    }

    public void loadAd(Activity activity, int companyIndex) {
        ResultCallback.getInstance().openUserAgreement();
    }

    public void preloadAd(Activity activity, int companyIndex) {
        PopupController controller = PopupController.getInstance();
        String url = controller.getPopupMessage(activity, controller.getAgeGroup());
        if (!TextUtils.isEmpty(url)) {
            controller.show(activity, url);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }
}
