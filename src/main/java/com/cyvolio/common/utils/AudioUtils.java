/*
 * Controls the media-stream (STREAM_MUSIC) volume: set, read, mute, raise to two thirds of
 * maximum, and save and restore around a pause. The constructor caches the AudioManager and
 * maximum volume in static fields and registers a ContentObserver on system settings. Each
 * settings change rereads the media volume into currentVolume and forwards it to the single
 * VolumeChange listener, if one is set.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.cyvolio.common.CommonApplication;

public class AudioUtils {
    private static AudioManager audioManager;  //音频管理
    /**
     * Starting value until the constructor replaces it with the device's media maximum.
     */
    private static int maxVolume = 10;

    private VolumeChangeObserver volumeChangeObserver; //监听音量变化

    private static AudioUtils instance;

    /**
     * A synchronised lazy singleton, but the constructor is public, and every extra instance
     * registers another observer and rewrites the static fields.
     */
    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    public AudioUtils() {
        audioManager = (AudioManager) CommonApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);

        // new Handler() binds to the constructing thread's looper, so construction needs a thread
        // with a looper, and onChange runs on that thread.
        volumeChangeObserver = new VolumeChangeObserver(new Handler());

        //获取最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        //注册内容观察者
        CommonApplication.getInstance().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, volumeChangeObserver);
    }

    /**
     * 设置当前媒体音量
     */
    public void setStreamVolume(int value) {
        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    /**
     * 获取当前媒体音量
     */
    public int getStreamVolume(){
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }



    public void openVolume() {
        // Two thirds of the maximum, truncated: a maximum of 15 gives 10, and a maximum of 7 gives
        // 4.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                (int) ((maxVolume * 2.0f) / 3), 0);
    }

    public void closeVolume() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * 设置音量的开启关闭
     *
     * @param open 是否开启
     */
    public void setVolume(boolean open) {
        if (open) {
            openVolume();
        } else {
            closeVolume();
        }
    }

    private int lastVolume = -1; //上一次媒体音量大小
    private int currentVolume = -1; //当前媒体音量大小

    /**
     * 暂停播放音乐，暂停时需要记录当前的媒体音量，已维持前后统一
     */
    public void pauseVolume() {
        // Saved before muting, because muting fires the observer and sets currentVolume to 0.
        // Read from the stream directly, since currentVolume stays -1 until the observer first fires.
        lastVolume = getStreamVolume();
        closeVolume();
    }

    /**
     * 恢复播放音乐
     */
    public void resumeVolume() {
        // Does nothing if the pause happened at volume 0 or pauseVolume was never called (-1).
        // lastVolume is not cleared, so repeated resumes restore the same value.
        if (lastVolume > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
        }
    }

    /**
     * 监听音频的大小变化，配合观察者模式一起使用
     */
    private class VolumeChangeObserver extends ContentObserver {
        public VolumeChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            currentVolume = getStreamVolume();
            if (mVolumeChange != null) {
                mVolumeChange.onVolumeChange(currentVolume);
            }
        }
    }

    private VolumeChange mVolumeChange;

    public void setVolumeChange(VolumeChange volumeChange) {
        mVolumeChange = volumeChange;
    }

    /**
     * 音量监听回调
     */
    public interface VolumeChange {
        void onVolumeChange(int value);
    }
}
