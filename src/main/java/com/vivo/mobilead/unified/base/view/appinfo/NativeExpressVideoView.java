/*
 * Shows an express video ad item inside a native express view and relays its playback events to
 * the media listener. The constructor adds the item as a child, attaches the listener and may
 * start playback at once; the listener forwards start, pause, completion and error, and also
 * reports each start; destroy releases the item.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.source.AdSource;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.NetworkUtil;

import ad.error.ExpressError;
import ad.express.VideoListener;
import ad.express.ExpressAdItem;
import app.crypto.codec.StringDecryptor;

public class NativeExpressVideoView extends VivoNativeExpressView {

    /**
     * The wrapped ad item; it may be null, in which case the view stays empty and destroy does
     * nothing.
     */
    private ExpressAdItem player;
    private String positionId;
    private String adToken;
    private String extraInfo;
    private boolean isBidding;

    public NativeExpressVideoView(Context context, ExpressAdItem player, String positionId, String adToken, String extraInfo, IBidding bidding) {
        super(context, null, bidding);
        this.player = player;
        this.positionId = positionId;
        this.adToken = adToken;
        this.extraInfo = extraInfo;
        // Any non-null bidding object marks the view as bidding; this flag is sent with each start
        // report.
        this.isBidding = bidding != null;
        if (player != null) {
            // Opaque white background behind the item.
            setBackgroundColor(0xFFFFFFFF);
            addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener field is already set here, because instance field initializers run
            // right after the super call and before the rest of this body.
            player.setVideoListener(videoListener);//回调给媒体
            //仅在网络类型为 100 时自动播放
            if (NetworkUtil.getNetworkType(context) == 100) {
                player.play();
            }
        }
    }

    /**
     * Only start, pause, completion and error do work; the other callbacks are left empty.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoInit(ExpressAdItem expressVideoPlayer) {
        }

        @Override
        public void onVideoLoading(ExpressAdItem expressVideoPlayer) {
            // 缓冲中
        }

        @Override
        public void onVideoReady(ExpressAdItem expressVideoPlayer, long l) {
            // 缓冲结束 即将开播
        }

        @Override
        public void onVideoStart(ExpressAdItem expressVideoPlayer) {
            //开始播放
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }

            // This report runs on every start, even when no media listener is set.
            String ssp = String.valueOf(AdSource.SSP);
            AdReportUtil.reportVideoEvent(StringDecryptor.decryptString(new byte[]{}, 153), ssp, positionId, adToken, extraInfo, 1, isBidding);
        }

        @Override
        public void onVideoPause(ExpressAdItem expressVideoPlayer) {
            //暂停播放
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(ExpressAdItem expressVideoPlayer) {
            //播放完成
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoPageOpen(ExpressAdItem expressVideoPlayer) {
        }

        @Override
        public void onVideoPageClose(ExpressAdItem expressVideoPlayer) {
        }

        @Override
        public void onVideoError(ExpressAdItem expressVideoPlayer, ExpressError expressVideoError) {
            //播放错误
            if (mediaListener != null) {
                // When the item passes no error object, the listener still gets code -1 with an
                // empty message.
                VivoAdError adError = new VivoAdError(-1, "");
                if (expressVideoError != null) {
                    adError = new VivoAdError(expressVideoError.getCode(), expressVideoError.getMessage());
                }
                mediaListener.onVideoError(adError);
            }
        }

        @Override
        public void onVideoCached(ExpressAdItem expressVideoPlayer) {
        }
    };

    @Override
    public void destroy() {
        // Releases only the wrapped item; a null item is skipped.
        if (player != null) {
            player.destroy();
        }
    }
}
