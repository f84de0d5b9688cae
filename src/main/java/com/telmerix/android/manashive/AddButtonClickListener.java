package com.telmerix.android.manashive;

import android.content.Intent;
import android.view.View;

/**
 * Home add button; opens the device's videos on the Video tab, the device's audio otherwise.
 */
class AddButtonClickListener implements View.OnClickListener {
   final AndroidHomeConverter activity;

   AddButtonClickListener(AndroidHomeConverter activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Item 0 is the Video tab; every other tab index opens the audio picker.
      if (this.activity.pager.getCurrentItem() == 0)
         this.activity.startActivity(new Intent(this.activity, ConvertedSelectVideo.class));
      else
         this.activity.startActivity(new Intent(this.activity, ConvertedSelectAudio.class));
   }
}
