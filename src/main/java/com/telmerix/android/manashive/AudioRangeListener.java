package com.telmerix.android.manashive;

import com.app.allmodel.SeekBarChangeListener;

/**
 * Mirrors the audio converter's two range thumbs into its labels, inputs, media info and fields.
 */
class AudioRangeListener implements SeekBarChangeListener {
   final ConvertPreparedListener owner;

   AudioRangeListener(ConvertPreparedListener owner) {
      this.owner = owner;
   }

   @Override
   public void onValuesChanged(int left, int right) {
      ConvertedAudioConvert convert = this.owner.activity;
      // Runs on every thumb change, including the setup calls in ConvertPreparedListener, so all
      // these views must exist by then.
      convert.leftPointerText.setText(ConvertedAudioConvert.formatTime(left, true));
      convert.rightPointerText.setText(ConvertedAudioConvert.formatTime(right, true));
      // startMs, endMs and mediaHelper hold milliseconds; only the inputs below show seconds.
      convert.startMs = left;
      convert.endMs = right;
      convert.mediaHelper.setStartTime(left);
      convert.mediaHelper.setEndTime(right);
      // Whole seconds, truncated. Example: 12999 ms shows 12.
      convert.startTimeInput.setText("" + left / 1000);
      convert.endTimeInput.setText("" + right / 1000);

      // Once per screen: records the first right value in seconds and then clears the static flag.
      if(ConvertedAudioConvert.durationPending) {
         convert.duration = right / 1000;
         ConvertedAudioConvert.durationPending = false;
      }
   }
}
