/*
 * Plays one audio file at a time through a single shared static MediaPlayer. Each playSound call
 * releases the previous player before building a new one. It keeps isPlaying and isPause in step
 * with start, pause, resume, completion, error and release. The optional listener hears the end of
 * playback on normal completion, and also gets null when an error or a setup failure ends
 * playback.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

public class MediaPlayerUtil {

    /**
     * Volatile so other threads reading isPlaying() see updates made from player callbacks. Only a
     * successful start sets it; release, completion and error clear it.
     */
    private static volatile boolean isPlaying;
    private static MediaPlayer mPlayer;
    /**
     * Set only by pause; resume needs it, so resume cannot start a player that pause did not stop.
     */
    private static boolean isPause;

    public static boolean isPlaying() {
        return isPlaying;
    }

    public static void playSound(final Context context, String path) {
        playSound(context, path, null);
    }

    /**
     * Setup order is: release the old player, create, set the source and stream, attach listeners,
     * prepare, then start. prepare() is synchronous and blocks until the source is ready, and the
     * flags are set only after start succeeds.
     */
    public static void playSound(final Context context, String path,
                                 final OnCompletionListener listener) {
        try {
            release();
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion releases the player and nulls mPlayer, so later pause or resume
                    // calls do nothing until the next playSound.
                    release();
                    isPlaying = false;
                    if (listener != null) {
                        try {
                            listener.onCompletion(mp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what,
                                       int extra) {
                    // On error the player is reset but kept, and the listener gets null instead of
                    // the player.
                    mPlayer.reset();
                    isPlaying = false;
                    if (listener != null) {
                        try {
                            listener.onCompletion(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            mPlayer.prepare();
            mPlayer.start();
            isPlaying = true;
            isPause = false;
        } catch (Exception ex) {
            // Any setup failure releases the half-built player and reports completion with null,
            // so callers waiting on the listener still get a callback.
            release();
            if (listener != null) {
                try {
                    listener.onCompletion(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void pause() {
        // Pauses only a player that is actually playing, so isPause cannot be set for an idle or
        // finished player.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    /**
     * Release errors are swallowed so cleanup always reaches the null assignment. isPause is left
     * unchanged, but resume also requires a non-null player.
     */
    public static void release() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception ex) {
            }
            mPlayer = null;
        }
        isPlaying = false;
    }
}
