/*
 * When the video ends, pauses the converter's videoView and puts the play button image and the
 * isPlaying flag back to the stopped state.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final TelmeRix owner;

    VideoCompletionListener(TelmeRix owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.videoView.pause();
        owner.button_play.setBackgroundResource(R.mipmap.r_play);
        owner.isPlaying = false;
    }
}
