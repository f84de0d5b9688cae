package com.telmerix.android.manashive;

import android.util.Log;

import com.app.allmodel.SeekBarChangeListener;

/**
 * Mirrors the two range thumbs into labels, media info and the cutter's fields.
 */
class RangeChangeListener implements SeekBarChangeListener {
   final CutterPreparedListener owner;

   RangeChangeListener(CutterPreparedListener owner) {
      this.owner = owner;
   }

   @Override
   public void onValuesChanged(int left, int right) {
      Log.e("", "Left " + left);
      Log.e("", "Right " + right);
      // Only dragging thumb 1 seeks the video, to the left bound.
      if(this.owner.activity.seekBar.getSelectedThumb() == 1) {
         this.owner.activity.videoView.seekTo(this.owner.activity.seekBar.getLeftProgress());
      }

      this.owner.activity.txt_leftpointer.setText(TelmeRix.formatTime(left, true));
      this.owner.activity.txt_rightpointer.setText(TelmeRix.formatTime(right, true));
      this.owner.activity.time = TelmeRix.formatTime(left, true);
      this.owner.activity.mediaInfo.setStartTime(left);
      this.owner.activity.totalTimeVideo = TelmeRix.formatTime(right, true);
      this.owner.activity.mediaInfo.setEndTime(right);
      // startMs and endMs take the left and right bounds in milliseconds.
      this.owner.activity.startMs = left;
      this.owner.activity.endMs = right;

      try {
         // Whole seconds, truncated. Example: 12999 ms shows 12.
         int startSeconds = left / 1000;
         int endSeconds = right / 1000;
         this.owner.activity.startTxt.setText("" + startSeconds);
         this.owner.activity.endTxt.setText("" + endSeconds);
      } catch (Exception e) {
      }

      // Runs once per screen: it records the first right value in seconds and then clears the static
      // flag, which TelmeRix.onCreate sets again.
      if(TelmeRix.durationPending) {
         this.owner.activity.duration = right / 1000;
         TelmeRix.durationPending = false;
      }

   }
}
