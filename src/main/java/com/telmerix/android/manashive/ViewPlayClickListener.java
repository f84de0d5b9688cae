/*
 * Click handler on the playback screen that opens the delete confirmation through
 * showDeleteDialog, whichever view was clicked.
 */
package com.telmerix.android.manashive;

import android.view.View;

class ViewPlayClickListener implements View.OnClickListener {
   final ConvertedVideoViewPlay activity;

   ViewPlayClickListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showDeleteDialog();
   }
}
