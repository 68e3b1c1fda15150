package ad.splash;

import ad.error.ExpressError;

/**
 * 开屏广告的回调接口。
 */
public interface SplashAdListener {
    /**
     * 开屏广告加载完成。
     */
    void onADLoaded(long expire);

    /**
     * 开屏广告成功展示
     */
    void onADPresent();


    /**
     * 开屏广告关闭
     */
    void onADDismissed();

    /**
     * 广告加载失败时，会回调该接口
     *
     * @param error 广告在请求、使用过程中出现的错误。
     */
    void onNoAD(ExpressError error);

    /**
     * 广告曝光
     *
     */
    void onADExposure();

    /**
     * 广告被点击。
     */
    void onADClicked();


    /**
     * 广告展示倒计时
     */
    void onADTick(long millisUntilFinished);
}
