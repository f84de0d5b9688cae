/*
 * Cancel button handler that closes the audio selection screen by finishing it.
 */
package com.telmerix.android.manashive;

import android.view.View;

class SelectAudioCancelClickListener implements View.OnClickListener {
   final ConvertedSelectAudio activity;

   SelectAudioCancelClickListener(ConvertedSelectAudio activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
