/*
 * When the video finishes, rewinds the player, seek bar and start time to zero, shows the play
 * icon and stops ProgressUpdater polling.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;
import android.view.View;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
   final ConvertedVideoViewPlay activity;

   PlayerCompletionListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      this.activity.videoView.setVisibility(View.VISIBLE);
      this.activity.playButton.setBackgroundResource(R.mipmap.r_play);
      this.activity.playButton.setVisibility(View.VISIBLE);
      this.activity.videoView.seekTo(0);
      this.activity.seekBar.setProgress(0);
      this.activity.startTimeText.setText("00:00");
      this.activity.handler.removeCallbacks(this.activity.progressUpdater);
      // The flag is inverted rather than set, so it ends false only if it was true when playback
      // finished.
      this.activity.isPlayingFlag = !this.activity.isPlayingFlag;
   }
}
