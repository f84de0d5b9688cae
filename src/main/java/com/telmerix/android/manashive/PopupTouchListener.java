/*
 * Logs each touch and returns false, so the event is not consumed and passes on to the view's
 * other handling.
 */
package com.telmerix.android.manashive;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

   final TelmeRix activity;

   PopupTouchListener(TelmeRix activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      Log.d("POPUP", "Touch false");
      return false;
   }
}
