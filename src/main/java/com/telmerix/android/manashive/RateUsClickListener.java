package com.telmerix.android.manashive;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate-us link in the settings; opens this app's market page, as the home menu's rate us does.
 */
class RateUsClickListener implements View.OnClickListener {
   final AppSettings activity;

   RateUsClickListener(AppSettings activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // The market: scheme names the store page by package id, so the link always follows the
      // installed package name.
      intent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
      this.activity.startActivity(intent);
   }
}
