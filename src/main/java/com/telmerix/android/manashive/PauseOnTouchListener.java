/*
 * Lets a tap on the video pause it, changing the player, playbackStarted and the play icon
 * together so they stay in step.
 */
package com.telmerix.android.manashive;

import android.view.MotionEvent;
import android.view.View;

class PauseOnTouchListener implements View.OnTouchListener {
    final ConvertedAudioConvert owner;

    PauseOnTouchListener(ConvertedAudioConvert owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches only act while playbackStarted is set, and every touch is consumed.
        if (owner.playbackStarted) {
            owner.videoView.pause();
            owner.playbackStarted = false;
            owner.playButton.setBackgroundResource(R.mipmap.r_play);
        }
        return true;
    }
}
