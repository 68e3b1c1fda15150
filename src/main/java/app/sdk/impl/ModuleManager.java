package app.sdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._5ligu;

import app.net.registry.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SDK 模块管理类
 * 负责管理 SDK 模块的生命周期
 */
public final class ModuleManager extends ServiceRegistry {

    // ==================== 字段 ====================

    /**
     * 已注册的生命周期监听器
     */
    private final ArrayList<LifecycleListener> modules = new ArrayList<>();

    /**
     * 已注册的模块名称列表
     */
    private final ArrayList<String> moduleNames = new ArrayList<>();

    /**
     * 全局初始化标志
     */
    private boolean initialized = false;

    /**
     * 全局重初始化标志
     */
    private boolean reInitialized = false;

    /**
     * Starts null, as the two flags start false. No Java code here writes these private fields, so
     * only the native methods below change them.
     */
    private PayCallback payCallback = null;

    /**
     * 模块名到实例的映射
     */
    private HashMap<String, ModuleBase> modulesByName = new HashMap<>();

    static {
        // Runs before any native call, getInstance included, because calling a static method
        // initializes the class first.
        _5ligu.classes2Init0(25);
    }

    /**
     * 支付回调接口
     */
    public interface PayCallback {
        /**
         * resultCode is a long, so implementations must not narrow it to int.
         */
        void onPayResult(int moduleId, long resultCode);
    }

    /**
     * 获取单例实例
     * @return ModuleManager 实例
     */
    public static native ModuleManager getInstance();

    // ==================== Lifecycle Listener ====================

    /**
     * 生命周期监听器接口
     * 用于监听 ModuleManager 的生命周期回调
     */
    public interface LifecycleListener {
        /**
         * Only attach, create, resume and pause are covered. There is no stop or destroy callback.
         */
        void onAppAttach(Application application);
        void onAppCreate(Application application);
        void onCreate(Activity activity);
        void onResume(Activity activity);
        void onPause(Activity activity);
    }

    // ==================== 公共方法 ====================

    /**
     * 初始化所有模块
     */
    public native void init();

    /**
     * @param context Application 或 Context
     */
    public native void a(Context context);

    public native void initExts(String ext);

    /**
     * 重初始化所有模块
     */
    public native void reInit();

    // ==================== 生命周期方法 ====================

    /**
     * 添加生命周期监听器
     * @param listener 要添加的监听器
     */
    public native void addLifeCycleListener(LifecycleListener listener);



    /**
     * Application Attach 回调
     * @param application Application 实例
     */
    public native void applicationAttachBaseContext(Application application);

    /**
     * Application Create 回调
     * @param application Application 实例
     */
    public native void applicationOnCreate(Application application);
    /**
     * Activity Create 回调
     * @param activity Activity 实例
     */
    public native void activityOnCreate(Activity activity);

    /**
     * Activity Resume 回调
     * @param activity Activity 实例
     */
    public native void activityOnResume(Activity activity);

    /**
     * Activity Pause 回调
     * @param activity Activity 实例
     */
    public native void activityOnPause(Activity activity);

    // ==================== 支付回调方法 ====================

    /**
     * 设置支付回调
     * @param callback 支付回调接口
     */
    public native void setOnPayResult(PayCallback callback);

    /**
     * 分发支付结果
     * @param moduleId 模块 ID
     * @param resultCode 结果代码
     */
    public native void onPayResult(int moduleId, long resultCode);

}
