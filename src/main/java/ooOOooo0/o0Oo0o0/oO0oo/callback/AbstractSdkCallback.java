package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;

/**
 * SDK 层回调抽象基类
 */
public abstract class AbstractSdkCallback extends NativeBase {

    /** 事件分发器 */
    public CallbackDispatcher dispatcher;

    /**
     * 广告展示开始回调
     * @param adItem 当前广告项
     */
    public abstract void onSdkStart(AdItem adItem);

    /**
     * 广告事件回调
     * @param adItem 当前广告项
     * @param hostView 广告宿主视图
     */
    public abstract void onSdkEvent(AdItem adItem, AdHostView hostView);

    /**
     * 上报回调
     * @param reportType 上报类型
     * @param url 上报 URL
     * @param name 上报参数
     * @param url2 上报参数
     */
    public abstract void onReport(String reportType, String url, String name, String url2);

    /**
     * 资源销毁
     */
    public abstract void onDestroy();
}
