/*
 * Back button handler that closes the video selection screen by finishing it.
 */
package com.telmerix.android.manashive;

import android.view.View;

class SelectVideoBackClickListener implements View.OnClickListener {

   final ConvertedSelectVideo activity;

   SelectVideoBackClickListener(ConvertedSelectVideo activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
