package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdItem;

/**
 * 应用生命周期监听器抽象基类
 */
public abstract class AbstractAppListener extends NativeBase {

    /**
     * 应用恢复时的回调
     * @param adItem 当前广告项
     */
    public abstract void onResume(AdItem adItem);

    /**
     * 应用创建时的回调
     * @param adItem 当前广告项
     */
    public abstract void onCreate(AdItem adItem);

    /**
     * 应用启动时的回调
     * @param adItem 当前广告项
     */
    public abstract void onStart(AdItem adItem);

    /**
     * 应用暂停时的回调
     * @param adItem 当前广告项
     */
    public abstract void onPause(AdItem adItem);

    /**
     * 应用销毁时的回调
     * @param adItem 当前广告项
     */
    public abstract void onDestroy(AdItem adItem);
}
