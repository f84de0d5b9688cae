/*
 * Runs on the playback screen's handler every 200 ms while video plays, moving the seek bar and
 * start-time text to the current position. It stops reposting itself when the position equals
 * duration or when playback is no longer running.
 */
package com.telmerix.android.manashive;

class ProgressUpdater implements Runnable {
   final ConvertedVideoViewPlay activity;

   ProgressUpdater(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.videoView.isPlaying()) {
         int position = this.activity.videoView.getCurrentPosition();
         this.activity.seekBar.setProgress(position);
         this.activity.startTimeText.setText("" + ConvertedVideoViewPlay.formatDuration(position));

         // Only exact equality counts here: a position of 9998 with a duration of 10000 keeps
         // polling until isPlaying turns false.
         if(position == this.activity.duration) {
            this.activity.seekBar.setProgress(0);
            this.activity.startTimeText.setText("00:00");
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
         } else {
            this.activity.handler.postDelayed(this.activity.progressUpdater, 200L);
         }
      } else {
         // Once playback is no longer running, the bar and text jump to the full duration and
         // polling stops.
         this.activity.seekBar.setProgress(this.activity.duration);
         this.activity.startTimeText.setText("" + ConvertedVideoViewPlay.formatDuration(this.activity.duration));

         this.activity.handler.removeCallbacks(this.activity.progressUpdater);
      }

   }
}
