package com.telmerix.android.manashive;

import android.util.Log;
import android.widget.TextView;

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
      StringBuilder leftLog = (new StringBuilder()).append("Left ");
      Log.e("", leftLog.append(left).toString());
      StringBuilder rightLog = (new StringBuilder()).append("Right ");
      Log.e("", rightLog.append(right).toString());
      // Only dragging thumb 1 seeks the video, to the left bound.
      if(this.owner.activity.seekBar.getSelectedThumb() == 1) {
         this.owner.activity.videoView.seekTo(this.owner.activity.seekBar.getLeftProgress());
      }

      TextView leftView = this.owner.activity.txt_leftpointer;
      String leftTime = TelmeRix.formatTime(left, true);
      leftView.setText(leftTime);
      TextView rightView = this.owner.activity.txt_rightpointer;
      String rightTime = TelmeRix.formatTime(right, true);
      rightView.setText(rightTime);
      TelmeRix cutter = this.owner.activity;
      String startTime = TelmeRix.formatTime(left, true);
      cutter.time = startTime;
      this.owner.activity.mediaInfo.setStartTime(left);
      TelmeRix endCutter = this.owner.activity;
      String endTime = TelmeRix.formatTime(right, true);
      endCutter.totalTimeVideo = endTime;
      this.owner.activity.mediaInfo.setEndTime(right);
      // startMs and endMs take the left and right bounds in milliseconds.
      this.owner.activity.startMs = left;
      this.owner.activity.endMs = right;

      try {
         // Whole seconds, truncated. Example: 12999 ms shows 12.
         int startSeconds = left / 1000;
         int endSeconds = right / 1000;
         TextView startView = this.owner.activity.startTxt;
         StringBuilder startValue = (new StringBuilder()).append("");
         startView.setText(startValue.append(startSeconds).toString());
         TextView endView = this.owner.activity.endTxt;
         StringBuilder endValue = (new StringBuilder()).append("");
         endView.setText(endValue.append(endSeconds).toString());
      } catch (Exception e) {
         ;
      }

      // Runs once per screen: it records the first right value in seconds and then clears the static
      // flag, which TelmeRix.onCreate sets again.
      if(TelmeRix.durationPending) {
         TelmeRix firstCutter = this.owner.activity;
         int durationSeconds = right / 1000;
         firstCutter.duration = durationSeconds;
         TelmeRix.durationPending = false;
      }

   }
}
