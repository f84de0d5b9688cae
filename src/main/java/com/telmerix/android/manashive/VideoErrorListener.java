/*
 * Reports a playback error of the converter's video with a short toast. Returning true tells
 * MediaPlayer the error is handled, so no completion callback follows.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final TelmeRix owner;


    VideoErrorListener(TelmeRix owner){
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Toast.makeText(owner.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
        return true;
    }
}
