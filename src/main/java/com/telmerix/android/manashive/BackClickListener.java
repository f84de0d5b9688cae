package com.telmerix.android.manashive;

import android.view.View;

/**
 * Back button in the settings; closes the screen.
 */
class BackClickListener implements View.OnClickListener {
   final AppSettings activity;

   BackClickListener(AppSettings activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Only this screen ends; the screens below it stay.
      this.activity.finish();
   }
}
