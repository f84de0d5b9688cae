/*
 * Shows a short toast for any player error.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;
import android.widget.Toast;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
   final AudioViewPlay activity;

   PlaybackErrorListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      Toast.makeText(this.activity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
      // Returning true marks the error handled, so MediaPlayer does not go on to call the
      // completion listener.
      return true;
   }
}
