/*
 * Keeps the popup of the converter it was built for and shows it below each tapped view.
 */
package com.telmerix.android.manashive;

import android.view.View;

import com.popup.menu.PopupMenu;

/**
 * Shows a converter's format popup at the tapped view.
 */
class FormatClickListener implements View.OnClickListener {
   final PopupMenu popup;

   /**
    * The popup is read now, so it must already exist.
    */
   FormatClickListener(TelmeRix activity) {
      this.popup = activity.Popupmenu;
   }

   FormatClickListener(ConvertedAudioConvert activity) {
      this.popup = activity.formatMenu;
   }

   @Override
   public void onClick(View view) {
      this.popup.show(view);
   }
}
