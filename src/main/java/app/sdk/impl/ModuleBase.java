package app.sdk.impl;

import android.content.Context;

/**
 * 模块基类
 * 所有 SDK 模块需继承此抽象类
 */
public abstract class ModuleBase {

    // ==================== 生命周期管理 ====================

    /**
     * 是否已执行初始化
     */
    public boolean isExecInit;

    /**
     * 是否已执行重初始化
     */
    public boolean isExecReInit;

    // ==================== 抽象方法 ====================

    /**
     * 模块初始化
     *
     * @param context Application 或 Context
     */
    public abstract void init(Context context);

    /**
     * 模块重初始化
     *
     * @param context Application 或 Context
     */
    public abstract void reInit(Context context);

}
