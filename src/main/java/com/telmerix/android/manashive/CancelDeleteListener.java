/*
 * Dialog click handler with an empty body, so choosing its button runs no action of its own.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
   final AudioViewPlay activity;

   CancelDeleteListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
