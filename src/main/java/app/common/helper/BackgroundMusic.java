/*
 * Controls background music through the BackgroundMusicPlayer singleton, gated by a value read
 * from PopupController and by boolean flags kept in MmkvStore. initMusic runs first: if
 * openBgMusic allows it, after a delay of 2500 passed to UiThread.postDelayed it checks that the
 * music asset is present, starts playback and sets a stored flag. onPause and onResume then pause
 * or resume only when their stored flag reads true. openMusicSw switches between paused and
 * playing on the UI thread and records the new state. The only in-memory state is isfirst, which
 * makes the first onResume wait before resuming.
 */
package app.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import app.core.util.MmkvStore;
import app.core.util.UiThread;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.example.ads.popup.config.PopupController;
import sdk.bridge.core.SdkCore;

/**
 * 背景音乐
 */
public class BackgroundMusic {
    /**
     * Starts true and is cleared by the first onResume call, so only that call takes the delayed
     * path.
     */
    private static boolean isfirst = true;
    private static final String KEY_PLAY_MUSIC = StringDecoder.decodeString(new byte[]{}, 41);
    private static final String KEY_OPEN_MUSIC = StringDecryptor.decodeString(new byte[]{}, 120);
    private static final String MUSIC_FILE_NAME = StringDecryptor.decodeString(new byte[]{}, 35);

    /**
     * Lists only the top level of the APK assets and needs an exact, case-sensitive name match; an
     * IOException is printed and treated as not found, giving false.
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list("");
            for (String fileName : files) {
                if (fileName.equals(StringDecoder.decodeString(new byte[]{}, 251))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initMusic() {
        if (!openBgMusic()) {
            return;
        }
        //延迟2500毫秒播放背景音乐
        UiThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The context from SdkCore.sharedCache serves both the asset lookup and the player
                // instance.
                Context context = SdkCore.getInstance().sharedCache();
                if (checkIfBgmExists(context)) {
                    BackgroundMusicPlayer.getInstance(context).playBackgroundMusic(
                        StringDecoder.decodeString(new byte[]{}, 138), true);
                    // The flag is written only after playback starts, so a missing asset leaves it
                    // untouched.
                    MmkvStore.putBoolean(StringDecoder.decodeString(new byte[]{}, 75), true);
                }
            }
        }, 2500L);
    }


    public static void onPause() {
        if (MmkvStore.getBoolean(StringDecryptor.decodeString(new byte[]{}, 144), false)) {
            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getActivity()).pauseBackgroundMusic();
        }
    }


    public static void onResume() {
        // The first resume defers its flag check by 10000, well past initMusic's 2500 delay, while
        // every later resume checks and resumes at once.
        if (isfirst == true) {
            UiThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MmkvStore.getBoolean(StringDecoder.decodeString(new byte[]{}, 90), false)) {
                        BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000L);
            // Cleared right after posting and before the delayed task runs, so a quick second
            // onResume already takes the immediate branch.
            isfirst = false;
        } else {
            if (MmkvStore.getBoolean(StringDecryptor.decodeString(new byte[]{}, 182), false)) {
                BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getActivity()).resumeBackgroundMusic();
            }
        }
    }


    /**
     * Reads the last value PopupController holds for a key; null or empty gives false, otherwise
     * the value must equal a fixed string, ignoring case.
     */
    public static boolean openBgMusic() {
        String showPrivacy = PopupController.getInstance().lastKey(StringDecoder.decodeString(new byte[]{}, 190));
        if (TextUtils.isEmpty(showPrivacy)) {
            return false;
        }

        return showPrivacy.equalsIgnoreCase(StringDecryptor.decodeString(new byte[]{}, 255));
    }

    /**
     * A paused player is resumed and the callback gets true; otherwise the player is paused and
     * the callback gets false. The callback fires before the player call, and the new state is
     * saved after it.
     */
    public static void openMusicSw(MusicCallback callback) {
        Activity activity = SdkCore.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BackgroundMusicPlayer.getInstance(activity).ismIsPaused()) {
                    callback.onMusic(true);
                    BackgroundMusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    MmkvStore.putBoolean(StringDecoder.decodeString(new byte[]{}, 208), true);
                } else {
                    callback.onMusic(false);
                    BackgroundMusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    MmkvStore.putBoolean(StringDecoder.decodeString(new byte[]{}, 47), false);
                }
            }
        });
    }


    /**
     * Receives the state openMusicSw switches to: true when resuming, false when pausing.
     */
    public interface MusicCallback {
        void onMusic(boolean onplay);
    }
}
