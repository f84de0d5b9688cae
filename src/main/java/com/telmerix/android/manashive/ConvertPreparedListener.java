/*
 * Runs once the audio converter's player knows the clip length. The range listener is attached
 * first so the thumb setters below reach it, and the play button is wired last.
 */
package com.telmerix.android.manashive;

import android.media.MediaPlayer;

/**
 * Sets up the audio converter's range bar over the full clip once the duration is known.
 */
class ConvertPreparedListener implements MediaPlayer.OnPreparedListener {
   final ConvertedAudioConvert activity;

   ConvertPreparedListener(ConvertedAudioConvert activity) {
      this.activity = activity;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      this.activity.sliceSeekBar.setSeekBarChangeListener(new AudioRangeListener(this));
      this.activity.durationText = ConvertedAudioConvert.formatTime(player.getDuration(), true);
      this.activity.sliceSeekBar.setMaxValue(player.getDuration());
      // setMaxValue already moved right to the duration, so this first callback carries the full
      // range, e.g. 65000 ms, which AudioRangeListener records as duration 65.
      this.activity.sliceSeekBar.setLeftProgress(0);
      this.activity.sliceSeekBar.setRightProgress(player.getDuration());
      this.activity.sliceSeekBar.setProgressMinDiff(0);
      this.activity.playButton.setOnClickListener(new ConvertPlayClickListener(this));
   }
}
