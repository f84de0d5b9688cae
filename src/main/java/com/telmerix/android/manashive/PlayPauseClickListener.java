/*
 * Toggles playback on the video playback screen using isPlayingFlag. When stopped, it seeks to the
 * seek bar's position, starts the video and begins ProgressUpdater polls every 200 ms. When
 * playing, it pauses and removes the pending poll. The flag flips at the end in both cases.
 */
package com.telmerix.android.manashive;

import android.util.Log;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
   final ConvertedVideoViewPlay activity;

   PlayPauseClickListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Log.e("", "play status " + this.activity.isPlayingFlag);
      if(!this.activity.isPlayingFlag) {
         // Playback resumes from the seek bar's current value, so a drag made while paused takes
         // effect here.
         this.activity.videoView.seekTo(this.activity.seekBar.getProgress());
         this.activity.videoView.start();
         this.activity.handler.postDelayed(this.activity.progressUpdater, 200L);
         this.activity.videoView.setVisibility(View.VISIBLE);
         this.activity.playButton.setVisibility(View.VISIBLE);
         this.activity.playButton.setBackgroundResource(R.mipmap.r_pause);
      } else {
         this.activity.videoView.pause();
         // Removing the pending callback breaks the chain that ProgressUpdater keeps reposting.
         this.activity.handler.removeCallbacks(this.activity.progressUpdater);
         this.activity.playButton.setVisibility(View.VISIBLE);
         this.activity.playButton.setBackgroundResource(R.mipmap.r_play);
      }

      this.activity.isPlayingFlag = !this.activity.isPlayingFlag;
   }
}
