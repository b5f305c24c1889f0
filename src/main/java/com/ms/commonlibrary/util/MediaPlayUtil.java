/*
 * Plays one audio source at a time from a URI string using a single MediaPlayer, and reports
 * progress through an optional OnPlayState callback. play releases any previous player before
 * building a new one, prepares it asynchronously and starts it from the prepared callback.
 * onRelease ends playback, and pause holds it.
 */
package com.ms.commonlibrary.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class MediaPlayUtil {

    public enum PlayState {
        NORMAL,
        PLAYING,
        PAUSE,

        COMPLETE
    }

    /**
     * May be null; both callbacks check it before reporting.
     */
    public OnPlayState onPlayState;

    private MediaPlayer mediaPlayer;

    public interface OnPlayState {
        void onPlayState(PlayState state);
    }

    public void onRelease() {
        // Releases any existing player, also a completed or paused one; it is stopped first only
        // while playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Seeks to the position just paused at, so a later start resumes from the same place.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
        }
    }

    public void play(Context context, String str) {
        // A null string does nothing and leaves any current player running.
        if (str != null) {
            Uri uri = Uri.parse(str);
            try {
                onRelease();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation runs in the background. Playback starts, and PLAYING is reported,
                // only from onPrepared, while COMPLETE comes from onCompletion, so play reports
                // only those two states.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.e("MediaPlayer ", "开始播放");
                        mp.start();
                        if (onPlayState != null) {
                            onPlayState.onPlayState(PlayState.PLAYING);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (onPlayState != null) {
                            onPlayState.onPlayState(PlayState.COMPLETE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The player that failed to set up is released too.
                onRelease();
                ToastHelper.showToast(context, "音频异常");
            }
        }
    }

    public void setOnPlayState(OnPlayState onPlayState) {
        this.onPlayState = onPlayState;
    }
}
