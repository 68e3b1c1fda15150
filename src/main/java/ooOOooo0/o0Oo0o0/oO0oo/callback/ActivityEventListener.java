package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdItem;

/**
 * Activity 生命周期事件监听器基类
 */
public abstract class ActivityEventListener extends NativeBase {

    /**
     * Activity 创建时的回调
     * @param adItem 当前广告项
     */
    public abstract void onCreate(AdItem adItem);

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
