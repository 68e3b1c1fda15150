/*
 * Presents a still image from the ad material as if it were a video. Once the image loads,
 * playback starts and a one-second timer advances a simulated position until it equals
 * getDuration; completion is then reported and the player stops. The integer playState records the
 * phase, and start, pause and resume are all posted to the main thread, where position updates and
 * completion also run. initView must run before setData, because the image-load callback writes to
 * imageView and completion reads playStats. Losing window focus pauses playback and remembers
 * whether to resume when focus returns.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.view.AdImageView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class VideoPlayer extends BasePlayer {

    private static final String TAG = PlayerTag.class.getSimpleName();

    /**
     * This is the simulated position in milliseconds, raised by 1000 in the main-thread progress
     * post on each timer tick.
     */
    private int currentPosition;

    /**
     * Only stop writes this field, setting it to 0, and getLastCurrentPosition returns it narrowed
     * to int.
     */
    private long lastPosition;

    /**
     * startPlayback sets 4, pausePlayback 5, resumePlayback 6, onComplete 10 and resetView 11, and
     * isPlaying counts 4 and 6 as playing.
     */
    private int playState = 1;

    /**
     * The field is non-null while the timer runs. The null check in startProgressTimer relies on
     * it to prevent a second timer, and stopProgressTimer clears it.
     */
    private ScheduledExecutorService scheduler;

    private AdImageView imageView;

    private AdModel adModel;

    /**
     * setData fills durationMs and maxDurationMs, and getDuration reads neither of them.
     */
    private int durationMs;

    private int maxDurationMs;

    /**
     * getDuration falls back to this value in seconds when no settings exist, and overwrites it
     * whenever settings are present.
     */
    private int durationSeconds;

    private float touchDownY;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onWindowFocusChanged sets this on focus loss to decide whether focus regain resumes
     * playback; it starts true.
     */
    private boolean resumeAfterFocus = true;

    private PlayerCallback mediaCallback;

    private PlayStats playStats;

    public VideoPlayer(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
        // Until settings are available, getDuration reports 15000 ms.
        this.durationSeconds = 15;
    }

    /**
     * stop calls this after the timer is shut down; it marks state 11, and the view changes are
     * posted so they run on the main thread.
     */
    private void resetView() {
        try {
            playState = 11;

            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    coverView.setVisibility(GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void initView() {
        imageView = new AdImageView(getContext());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onAdClick(View view, AdClickEvent info) {
                performClick();
            }
        });
        addView(imageView);

        setBackgroundColor(Color.BLACK);

        //初始化打点上报
        playStats = new PlayStats();
        // It runs only after imageView and playStats exist.
        afterInitView();
    }

    @Override
    public void setData(AdModel adModel) {
        this.adModel = adModel;

        AdMaterial meta = adModel.getMaterial();
        String imageUrl = "";
        // Only the first image URL is used. With no material or an empty list the URL stays empty
        // and nothing loads, so neither onPrepared nor playback ever happens.
        if (meta != null && meta.getImageUrls() != null && meta.getImageUrls().size() > 0) {
            imageUrl = meta.getImageUrls().get(0);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().load(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onPrepared();
                    }
                    // startPlayback also starts the timer inside its main-thread post. Whichever
                    // call runs first creates the scheduler, and the other returns at the null
                    // check.
                    startPlayback();

                    startProgressTimer();
                }

                @Override
                public void onError(VivoAdError error) {
                    String msg = StringDecryptor.decode(new byte[]{}, 232) + error.getErrorMsg();
                    LogUtil.error(StringDecryptor.decode(new byte[]{}, 252), msg);

                    if (mediaCallback != null) {
                        // A failed image load reaches the caller through the video-error callback,
                        // so it looks like a playback failure.
                        mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                    }
                }
            });
        }

        AdSettings videoSettings = adModel.getVideoSettings();
        if (videoSettings != null) {
            // A settings duration of 15 gives 15000. maxDuration is taken unscaled and raised to
            // at least that value, so 10000 would become 15000.
            durationMs = videoSettings.getDuration() * 1000;
            maxDurationMs = videoSettings.getMaxDuration();
            if (maxDurationMs < durationMs) {
                maxDurationMs = durationMs;
            }
        }
    }

    @Override
    public void setNeedLooper(boolean isNeed) {

    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getDuration() {
        // Settings are read again on every call, so a duration of 15 yields 15000. Without
        // settings the last stored seconds are used instead.
        if (adModel != null && adModel.getVideoSettings() != null) {
            durationSeconds = adModel.getVideoSettings().getDuration();
            return durationSeconds * 1000;
        }
        return durationSeconds * 1000;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    public boolean isPlaying() {
        return playState == 4 || playState == 6;
    }

    @Override
    public void pausePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a started or resumed player reacts, so a second pause does nothing and
                    // onVideoPause fires once.
                    if (playState == 4
                            || playState == 6) {

                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }

                        coverView.setVisibility(GONE);

                        playState = 5;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 131), e.getMessage() + "");
                }
            }
        });
    }

    public void onComplete() {
        // The timer's completion post runs this on the main thread. It then reports a play record
        // of type 1 from the playStats fields before stopping.
        playState = 10;

        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }

        playStats.playType = 1;
        AdReportUtil.reportPlay(playStats.adId, playStats.positionId, playStats.token, playStats.sceneType,
                1, playStats.playTime, playStats.videoDuration,
                playStats.reason, null, playStats.extra);

        stop();
    }

    @Override
    public void stop() {
        lastPosition = 0;

        // The timer is shut down before the state becomes 11, so no further ticks are scheduled
        // after the reset.
        stopProgressTimer();

        resetView();
    }

    @Override
    public void resumePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Resume acts only from the paused state, so it cannot restart a completed or
                    // reset player.
                    if (playState == 5) {

                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }

                        coverView.setVisibility(GONE);
                        playState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 175), e.getMessage() + "");
                }
            }
        });
    }

    public void startPlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // There is no state check here, so this restarts from any state. Starting the
                // timer again is harmless because of the scheduler null check.
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }

                    playState = 4;
                    coverView.setVisibility(GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 188), e.getMessage() + "");
                }
            }
        });
    }

    public void startProgressTimer() {
        if (scheduler != null) {
            return;
        }

        // 每秒推进一次进度，到达时长后结束播放
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (scheduler == null || scheduler.isShutdown()) {
                    stop();
                }

                // This is an exact equality test and the position is read on the scheduler thread.
                // With a 15 s duration the position goes 0, 1000 … 15000, so the sixteenth tick
                // sees 15000 and posts completion.
                if (currentPosition == getDuration()) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onComplete();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (mediaCallback != null) {
                                mediaCallback.onProgress(currentPosition, getDuration());
                                // The increment sits inside the callback check, so the position
                                // moves only while a callback is set.
                                currentPosition += 1000;
                            }
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (scheduler != null) {
                // shutdownNow interrupts a running tick and cancels later ones. Clearing the field
                // afterwards lets startProgressTimer build a fresh executor.
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is saved so the up event can measure how far the
                        // finger travelled vertically.
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float y = event.getY();
                        // 判断逻辑：手指起始按下的位置与抬起位置的距离差
                        float distance = Math.abs(y - touchDownY);
                        // When interception is off, a vertical move of more than 5 dp returns
                        // true. That consumes the up event, so the view's own click handling never
                        // sees it; smaller moves fall through and return false.
                        if (!intercept && distance > DensityUtils.dip2px(getContext(), 5)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (resumeAfterFocus) {
                resumePlayback();
            }
        } else {
            // The playing flag must be saved before pausePlayback sets state 5. Otherwise focus
            // regain could not tell whether playback was running, and a player that was already
            // paused could be resumed.
            resumeAfterFocus = isPlaying();
            pausePlayback();
        }
    }

    @Override
    public void setMediaCallback(PlayerCallback callback) {
        // The callback can be set or replaced at any time, since every use checks it for null
        // first.
        this.mediaCallback = callback;
    }
}
