package com.telmerix.android.manashive;

import android.content.Intent;
import android.view.View;

/**
 * Returns to the home screen in a fresh task, then ends the process.
 */
class AudioBackClickListener implements View.OnClickListener {
   final AudioViewPlay activity;

   AudioBackClickListener(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.activity, AndroidHomeConverter.class);
      // NEW_TASK with CLEAR_TASK drops every activity in the task, so home is the only screen
      // left.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.activity.startActivity(intent);
      this.activity.finish();
      // The process exits right after the start request, so no static field keeps its value.
      System.exit(0);
   }
}
