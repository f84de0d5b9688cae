package com.telmerix.android.manashive;

import android.view.View;

/**
 * Convert button in the video converter; converts the chosen range in a background task.
 */
class ConvertClickListener implements View.OnClickListener {
   final TelmeRix activity;

   ConvertClickListener(TelmeRix activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A new task per tap, since an AsyncTask instance can run only once.
      new VideoConvertTask(this.activity).execute();
   }
}
