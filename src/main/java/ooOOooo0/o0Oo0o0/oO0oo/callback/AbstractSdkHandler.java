package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;

/**
 * SDK 层处理器抽象基类
 */
public abstract class AbstractSdkHandler extends NativeBase {

    /**
     * 广告事件回调
     * @param adItem 当前广告项
     * @param adHostView 广告宿主视图
     */
    public abstract void onEvent(AdItem adItem, AdHostView adHostView);

    /**
     * 错误回调
     * @param adItem 当前广告项
     */
    public abstract void onError(AdItem adItem);

    /**
     * 流程结束回调
     * @param adItem 当前广告项
     */
    public abstract void onFinish(AdItem adItem);
}
