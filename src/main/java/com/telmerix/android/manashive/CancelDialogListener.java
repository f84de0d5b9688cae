/*
 * Dialog click handler that takes no action of its own for any button, holding the playback screen
 * it was built for.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   final ConvertedVideoViewPlay activity;

   CancelDialogListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
