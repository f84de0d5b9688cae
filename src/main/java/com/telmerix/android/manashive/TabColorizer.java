package com.telmerix.android.manashive;

import android.graphics.Color;

import com.videocon.manashive.fragemnt.SlidingTabLayout;

/**
 * Underlines the selected home tab in blue, whichever tab it is.
 */
class TabColorizer implements SlidingTabLayout.TabColorizer {
   final AndroidHomeConverter activity;

   TabColorizer(AndroidHomeConverter activity) {
      this.activity = activity;
   }

   @Override
   public int getIndicatorColor(int position) {
      // The position is ignored. Color.rgb makes the colour fully opaque, so every tab gets the
      // same solid underline.
      return Color.rgb(33, 150, 243);
   }
}
