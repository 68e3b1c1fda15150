// Stand-in for the ad engine's app-download callback (outside ad SDK, not in the source): the
// progress events of an ad's app download, as the native ad views receive them.
package ad.sdk.core.view.callback;

public interface DownloadCallback {
    void appInstalled();

    void downloadActive(int progress);

    void downloadFailed(int errorCode, String message);

    void downloadFinished();
}
