/*
 * When playback reaches its end, puts the owner in a stopped state: player paused, play icon shown
 * and playbackStarted cleared.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ConvertedAudioConvert owner;

    PlaybackCompletionListener(ConvertedAudioConvert owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.videoView.pause();
        owner.playButton.setBackgroundResource(R.mipmap.r_play);
        owner.playbackStarted = false;
    }
}
