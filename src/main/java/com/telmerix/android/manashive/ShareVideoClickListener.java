/*
 * Offers the converted-video player's file to other apps through a chooser of ACTION_SEND targets.
 */
package com.telmerix.android.manashive;

import android.content.Intent;
import android.view.View;

/**
 * Shares the played video through the chooser; failures are ignored, as in shareAudio.
 */
class ShareVideoClickListener implements View.OnClickListener {
   final ConvertedVideoViewPlay activity;

   ShareVideoClickListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      try {
         Intent share = new Intent(Intent.ACTION_SEND);
         share.setType("video/*");
         // The activity's videoUri is read when the click happens, not when the listener is built.
         share.putExtra(Intent.EXTRA_STREAM, this.activity.videoUri);
         this.activity.startActivity(Intent.createChooser(share, "Share File"));
      } catch (Exception e) {
      }
   }
}
