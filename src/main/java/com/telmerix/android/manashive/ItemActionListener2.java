package com.telmerix.android.manashive;

import android.util.Log;

import com.app.allmodel.MediaDeleter;
import com.popup.menu.ActionItemClickListener;
import com.popup.menu.PopupMenu;

/**
 * Handles the home popup menu: 1 edits, 2 deletes, 4 shares the selected item; other ids do
 * nothing.
 */
class ItemActionListener2 implements ActionItemClickListener {
   final AndroidHomeConverter activity;

   ItemActionListener2(AndroidHomeConverter activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(PopupMenu menu, int position, int actionId) {
      // Marks the item before acting, for every action id.
      this.activity.audioMenu.selectItem(position);
      if(actionId == 1) {
         Log.e("", " == edit ==");
         this.activity.openVideoCutter(this.activity.selectedPath);
      } else if(actionId == 2) {
         Log.e("", " == delete ==");
         MediaDeleter.delete(this.activity.selectedPath, this.activity.selectedPosition, this.activity.selectedUri);
      } else if(actionId == 4) {
         Log.e("", " == share ==");
         this.activity.shareAudio(this.activity.selectedUri);
      }

   }
}
