/*
 * Keeps one app-wide MediaPlayer for background music: playBackgroundMusic replaces any current
 * track, and pause and resume act on it through the mIsPaused flag, which resume needs to tell a
 * paused player from a stopped one.
 */
package app.common.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one background music file from the app's assets, looping if asked. */
public class BackgroundMusicPlayer {

    private static BackgroundMusicPlayer instance;

    private final Context context;
    private MediaPlayer player;
    private boolean mIsPaused;

    private BackgroundMusicPlayer(Context context) {
        // Keeps the application context so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundMusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusicPlayer(context);
        }
        return instance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        // Releases the previous player first, so only one track plays at a time.
        if (player != null) {
            player.release();
            player = null;
        }
        MediaPlayer mp = null;
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setLooping(loop);
            mp.prepare();
            mp.start();
            player = mp;
            mIsPaused = false;
        } catch (IOException | RuntimeException e) {
            // On any failure the half-built player is released and player stays null, so pause and
            // resume then do nothing.
            if (mp != null) {
                mp.release();
            }
            player = null;
        }
    }

    public void pauseBackgroundMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
            mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        if (player != null && mIsPaused) {
            player.start();
            mIsPaused = false;
        }
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }
}
