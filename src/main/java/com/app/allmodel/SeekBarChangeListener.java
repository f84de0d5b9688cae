package com.app.allmodel;

/**
 * Told the two thumb values of a VideoSliceSeekBar whenever one of them is set.
 */
public interface SeekBarChangeListener {
   /**
    * Values are in the bar's units, 0..max; the audio converter sets max in milliseconds.
    */
   void onValuesChanged(int left, int right);
}
