/*
 * Offers the audio player's current item to other apps through a chooser of ACTION_SEND targets.
 */
package com.telmerix.android.manashive;

import android.content.Intent;
import android.view.View;

/**
 * Shares the played audio through the chooser; failures are ignored, as in shareAudio.
 */
class ShareClickListener implements View.OnClickListener {
   final AudioViewPlay activity;

   ShareClickListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      try {
         Intent share = new Intent(Intent.ACTION_SEND);
         share.setType("audio/*");
         // The uri is read when the click happens, not when the listener is built.
         share.putExtra(Intent.EXTRA_STREAM, this.activity.currentUri);
         this.activity.startActivity(Intent.createChooser(share, "Share File"));
      } catch (Exception e) {
      }
   }
}
