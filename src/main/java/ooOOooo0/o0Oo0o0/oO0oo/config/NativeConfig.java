package ooOOooo0.o0Oo0o0.oO0oo.config;

import android.support.util._5ligu;

import com.vivo.ad.model.AdModel;

import java.util.HashMap;

/**
 * 原生配置管理器
 *
 * 配置的处理由 Native 层完成，Java 层仅作为状态容器。
 */
public class NativeConfig {

    static {
        // This runs before the entries initializer below, so entries is still null while it
        // executes.
        _5ligu.classes2Init0(41);
    }

    /** 配置映射表，存储 key-value 配置项 */
    public static HashMap<String, String> entries = new HashMap<>();

    /**
     * Native 层实现
     * @return 原生层返回的状态
     */
    public static native boolean oO0oo();

    /**
     * Native 层处理广告模型
     * @param model 广告模型对象
     */
    public static native void ooOoO(AdModel model);
}
