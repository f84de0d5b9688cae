/*
 * Opens the home converter screen and finishes the launcher activity, so going back does not
 * return to it.
 */
package com.telmerix.android.manashive;

import android.content.Intent;

class LaunchHomeRunnable implements Runnable {
   final ConverterLuncher activity;

   LaunchHomeRunnable(ConverterLuncher activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.activity, AndroidHomeConverter.class);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
