/*
 * Once the cutter's player is prepared, the range bar is set to span the whole clip in
 * milliseconds, with the thumbs at both ends and no minimum gap between them. The range and play
 * listeners are attached only here, after the duration is known.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;

class CutterPreparedListener implements MediaPlayer.OnPreparedListener {
   final TelmeRix activity;

   CutterPreparedListener(TelmeRix activity) {
      this.activity = activity;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      this.activity.seekBar.setSeekBarChangeListener(new RangeChangeListener(this));
      this.activity.totalTimeVideo = TelmeRix.formatTime(player.getDuration(), true);
      this.activity.seekBar.setMaxValue(player.getDuration());
      this.activity.seekBar.setLeftProgress(0);
      this.activity.seekBar.setRightProgress(player.getDuration());
      this.activity.seekBar.setProgressMinDiff(0);
      this.activity.button_play.setOnClickListener(new CutterPlayClickListener(this));
   }
}
