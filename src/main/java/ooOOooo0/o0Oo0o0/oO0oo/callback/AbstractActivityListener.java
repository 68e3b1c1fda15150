package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdItem;

/**
 * Activity 生命周期监听器抽象基类
 */
public abstract class AbstractActivityListener extends NativeBase {

    /**
     * Activity 启动时的回调
     * @param adItem 当前广告项
     */
    public abstract void onStart(AdItem adItem);

    /**
     * Activity 停止时的回调
     * @param adItem 当前广告项
     */
    public abstract void onStop(AdItem adItem);

    /**
     * Activity 创建时的回调
     * @param adItem 当前广告项
     */
    public abstract void onCreate(AdItem adItem);

    /**
     * Activity 恢复时的回调
     * @param adItem 当前广告项
     */
    public abstract void onResume(AdItem adItem);

    /**
     * Activity 暂停时的回调
     * @param adItem 当前广告项
     */
    public abstract void onPause(AdItem adItem);

    /**
     * Activity 销毁时的回调
     * @param adItem 当前广告项
     */
    public abstract void onDestroy(AdItem adItem);
}
