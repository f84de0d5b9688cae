package com.telmerix.android.manashive;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final TelmeRix owner;

    VideoTouchListener(TelmeRix owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches pause the video while it plays, and every touch is consumed.
        if (owner.isPlaying) {
            owner.videoView.pause();
            owner.isPlaying = false;
            owner.button_play.setBackgroundResource(R.mipmap.r_play);
        }
        // Every event of a gesture comes here, so the first one pauses playback and the later ones
        // find isPlaying false.
        return true;
    }
}
