/*
 * Click handler that closes the cutter screen by finishing the TelmeRix activity it was built
 * with.
 */
package com.telmerix.android.manashive;

import android.view.View;

class CutterBackClickListener implements View.OnClickListener {
   final TelmeRix activity;

   CutterBackClickListener(TelmeRix activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
