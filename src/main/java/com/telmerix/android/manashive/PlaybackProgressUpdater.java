package com.telmerix.android.manashive;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the video converter's playing marker every 50 ms while the video plays, and stops playback
 * at the right slice bound.
 */
class PlaybackProgressUpdater extends Handler {

   private boolean scheduled = false;
   final TelmeRix activity;

   PlaybackProgressUpdater(TelmeRix activity) {
      this.activity = activity;
   }

   /**
    * The scheduled flag keeps at most one tick message pending, so repeated calls do not stack up.
    */
   final void start() {
      if(!this.scheduled) {
         this.scheduled = true;
         this.sendEmptyMessage(0);
      }
   }

   @Override
   public void handleMessage(Message message) {
      this.scheduled = false;
      // Setting the marker also blocks the thumbs; only the stop branch below unblocks them.
      this.activity.seekBar.setPlayingProgress(this.activity.videoView.getCurrentPosition());
      // Past the right thumb, or once paused, playback stops, the slice is unblocked and the
      // playing marker cleared.
      if(this.activity.videoView.isPlaying() && this.activity.videoView.getCurrentPosition() < this.activity.seekBar.getRightProgress()) {
         this.scheduled = true;
         // Ticks come every 50 ms, so playback can run up to about 50 ms past the right thumb
         // before it pauses.
         this.sendEmptyMessageDelayed(0, 50L);
      } else {
         if(this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
         }

         // The flag and the icon are reset here too, so a stop at the bound leaves the screen in
         // its paused state.
         this.activity.isPlaying = false;
         this.activity.button_play.setBackgroundResource(R.mipmap.r_play);
         this.activity.seekBar.setSliceBlocked(false);
         this.activity.seekBar.removePlayingProgress();
      }
   }
}
