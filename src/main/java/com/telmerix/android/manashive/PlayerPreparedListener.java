/*
 * When the video is prepared, stores its duration in milliseconds on the activity, sizes the seek
 * bar to it, and shows 00:00 alongside the formatted total.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   final ConvertedVideoViewPlay activity;

   PlayerPreparedListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      // ProgressUpdater compares the playing position against duration to detect the end.
      this.activity.duration = this.activity.videoView.getDuration();
      this.activity.seekBar.setMax(this.activity.duration);
      this.activity.startTimeText.setText("00:00");
      this.activity.endTimeText.setText("" + ConvertedVideoViewPlay.formatDuration(this.activity.duration));
   }
}
