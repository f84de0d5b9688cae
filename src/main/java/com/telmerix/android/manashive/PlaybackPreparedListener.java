package com.telmerix.android.manashive;

import android.media.MediaPlayer;

/**
 * Once prepared, the full duration becomes the seek bar maximum and the end time label.
 */
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
   final AudioViewPlay activity;

   PlaybackPreparedListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      // position holds the total duration here; ProgressUpdater2 compares against it to detect
      // the end.
      this.activity.duration = this.activity.videoView.getDuration();
      // The bar and the player both count milliseconds, so the bar's progress can go straight to
      // seekTo.
      this.activity.seekBar.setMax(this.activity.duration);
      this.activity.startTimeView.setText("00:00");
      this.activity.endTimeView.setText("" + AudioViewPlay.formatTime(this.activity.duration));
   }
}
