/*
 * Delete button handler; it passes the tap to AudioViewPlay.confirmDelete.
 */
package com.telmerix.android.manashive;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
   final AudioViewPlay activity;

   DeleteClickListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.confirmDelete();
   }
}
