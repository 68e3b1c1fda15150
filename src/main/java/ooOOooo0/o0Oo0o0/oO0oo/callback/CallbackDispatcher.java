package ooOOooo0.o0Oo0o0.oO0oo.callback;

import ad.mediation.agent.AdSource;

/**
 * 回调分发器抽象基类
 */
public abstract class CallbackDispatcher {

    /** 分发开关标志 */
    public boolean enabled;

    /**
     * 回调监听器标记接口
     */
    public interface Listener {

    }

    /**
     * 分发回调事件
     *
     * @param adSource 广告数据源
     * @param listener 监听器接口
     */
    public abstract void dispatch(AdSource adSource, Listener listener);

}
