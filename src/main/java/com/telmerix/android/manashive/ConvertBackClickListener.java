package com.telmerix.android.manashive;

import android.view.View;

/**
 * Back button in the audio converter; closes the screen.
 */
class ConvertBackClickListener implements View.OnClickListener {
   final ConvertedAudioConvert activity;

   ConvertBackClickListener(ConvertedAudioConvert activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Only this activity ends; unlike AudioBackClickListener, the task and the process keep
      // running.
      this.activity.finish();
   }
}
