/*
 * Handles the popup menu on the home screen's audio list, using the path, position and URI the
 * activity stored for the chosen item. Action 1 opens the audio converter, 2 deletes through
 * MediaDeleter and 4 shares; any other id does nothing.
 */
package com.telmerix.android.manashive;

import android.util.Log;

import com.app.allmodel.MediaDeleter;
import com.popup.menu.OnMenuItemClickListener;
import com.popup.menu.PopupMenu;

class ItemActionListener2 implements OnMenuItemClickListener {
   final AndroidHomeConverter activity;

   ItemActionListener2(AndroidHomeConverter activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(PopupMenu menu, int position, int actionId) {
      // The looked-up item is thrown away; only the action id decides what happens.
      this.activity.audioMenu.getItem(position);
      if(actionId == 1) {
         Log.e("", " == edit ==");
         this.activity.openAudioConverter(this.activity.selectedPath);
      } else if(actionId == 2) {
         Log.e("", " == delete ==");
         MediaDeleter.delete(this.activity.selectedPath, this.activity.selectedPosition, this.activity.selectedUri);
      } else if(actionId == 4) {
         Log.e("", " == share ==");
         this.activity.shareAudio(this.activity.selectedUri);
      }

   }
}
