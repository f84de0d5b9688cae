/*
 * Back button handler that closes the audio selection screen by finishing it.
 */
package com.telmerix.android.manashive;

import android.view.View;

class SelectAudioBackClickListener implements View.OnClickListener {
   final ConvertedSelectAudio activity;

   SelectAudioBackClickListener(ConvertedSelectAudio activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
