package fenmenix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.view.View;

import ad.mediation.agent.AdItem;

import java.util.List;

/**
 * Holds native ad content on top of NativeAdRegistrar, with getters and setters for media, text,
 * icon, image and extra data.
 */
public class NativeAdView extends NativeAdRegistrar {
    static {
        _5ligu.classes2Init0(614);
    }

    /**
     * The context and the request item go straight to the superclass constructor. This class adds
     * no constructor logic of its own.
     */
    public NativeAdView(Context context, AdItem adRequest) {
        super(context, adRequest);
    }

    /**
     * 获取主媒体View
     *
     * @return 主媒体View
     */
    @Override
    public native View getMediaView();

    /**
     * 获取广告标题
     *
     * @return 广告标题
     */
    @Override
    public native String getTitle();

    /**
     * 获取广告说明
     *
     * @return 广告说明
     */
    @Override
    public native String getDesc();

    /**
     * 获取标准按钮的文本
     *
     * @return 标准按钮的文本
     */
    @Override
    public native String getButtonText();

    /**
     * 获取广告扩展数据
     */
    public native NativeAdRegistrar.Extras getExtras();

    /**
     * 设置主媒体View
     */
    public native void setMediaView(View mediaView);

    /**
     * 设置广告图标URL
     *
     * @param iconUrl 广告图标URL
     */
    public native void setIconUrl(String iconUrl);

    /**
     * 设置图标Bitmap
     *
     * @param iconBitmap Bitmap
     */
    public native void setIconBitmap(Bitmap iconBitmap);

    /**
     * 设置广告标题
     *
     * @param title 广告标题
     */
    public native void setTitle(String title);

    /**
     * 设置广告说明
     *
     * @param desc 广告说明
     */
    public native void setDesc(String desc);

    /**
     * 设置广告大图的url，相当于广告素材
     *
     * @param imageUrl 图片的url
     */
    public native void setImageUrl(String imageUrl);

    /**
     * 设置广告大图的url，url地址相当于广告素材
     *
     * @param imageUrls 广告大图的url地址列表
     */
    public native void setImageUrls(List<String> imageUrls);

    /**
     * 设置标准按钮的文案
     *
     * @param buttonText 按钮文案
     */
    public native void setButtonText(String buttonText);

    /**
     * 设置广告辅助数据
     */
    public native void setExtraData(Object obj);

    /**
     * 设置广告回调
     */
    public native void setAdCallback(RegisterAdParamCallback callback);

    /**
     * 设置用户点击事件监听
     *
     * @param touchListener 用户点击事件监听
     */
    public native void setTouchListener(RegisterAdCallback touchListener);

    /**
     * Returns the underlying data typed only as Object, so callers must cast it themselves.
     */
    public native Object getRawData();

    /**
     * Returns an AdItem, the same type that is passed to the constructor.
     */
    public native AdItem getAdRequest();
}
