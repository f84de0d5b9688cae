/*
 * Keeps the audio player's seek bar and elapsed-time label in step with its videoView by polling.
 * Each run either reposts the activity's progressUpdater after 200 ms or removes it, which ends
 * the polling.
 */
package com.telmerix.android.manashive;

class ProgressUpdater2 implements Runnable {
   final AudioViewPlay activity;

   ProgressUpdater2(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.videoView.isPlaying()) {
         int current = this.activity.videoView.getCurrentPosition();
         this.activity.seekBar.setProgress(current);
         this.activity.startTimeView.setText("" + AudioViewPlay.formatTime(current));
         // Only an exact match with duration counts as the end. At the end, the bar and label go
         // back to zero.
         if(current == this.activity.duration) {
            this.activity.seekBar.setProgress(0);
            this.activity.startTimeView.setText("00:00");
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
         } else {
            this.activity.handler.postDelayed(this.activity.progressUpdater, 200L);
         }
      } else {
         // When playback is not running, the bar and label show the full duration. For example, a
         // duration of 8000 shows formatTime(8000).
         this.activity.seekBar.setProgress(this.activity.duration);
         this.activity.startTimeView.setText("" + AudioViewPlay.formatTime(this.activity.duration));
         this.activity.handler.removeCallbacks(this.activity.progressUpdater);
      }
   }
}
