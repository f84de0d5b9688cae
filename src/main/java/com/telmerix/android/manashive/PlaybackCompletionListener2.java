/*
 * At the end of playback, returns AudioViewPlay's video and seek bar to 0, resets the time label
 * and play icon, and stops progress updates.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
   final AudioViewPlay activity;

   PlaybackCompletionListener2(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      this.activity.videoView.setVisibility(View.VISIBLE);
      this.activity.playButton.setBackgroundResource(R.mipmap.r_play);
      this.activity.playButton.setVisibility(View.VISIBLE);
      // Rewinding both the video and the bar means PlayClickListener's next seekTo, which reads
      // the bar, starts from 0.
      this.activity.videoView.seekTo(0);
      this.activity.seekBar.setProgress(0);
      this.activity.startTimeView.setText("00:00");
      this.activity.handler.removeCallbacks(this.activity.progressUpdater);
      // Inverts the flag instead of setting it, matching the toggle in PlayClickListener.
      this.activity.isPlayingFlag = !this.activity.isPlayingFlag;
   }
}
