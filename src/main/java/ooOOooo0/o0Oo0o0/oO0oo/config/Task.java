package ooOOooo0.o0Oo0o0.oO0oo.config;

import android.support.util._5ligu;

import com.vivo.ad.model.AdModel;

/**
 * 持有广告模型的配置任务 Runnable
 */
public class Task implements Runnable {

    /** 广告模型 */
    public final AdModel model;

    static {
        _5ligu.classes2Init0(785);
    }

    /**
     * 构造函数
     * @param model 广告模型对象
     */
    public Task(AdModel model) {
        // Final, so the model cannot change after construction; null is not rejected here.
        this.model = model;
    }

    /**
     * 执行配置处理任务（native层实现）
     */
    @Override
    public native void run();
}
