package com.popup.menu;

import android.graphics.drawable.Drawable;

/**
 * One popup menu entry: the action id handed to the listener, its title and an optional icon.
 */
public class MenuEntry {
   /**
    * Handed to the listener unchanged; FormatPickListener acts on ids 1 to 8.
    */
   final int actionId;
   final String title;
   /**
    * May be null for an entry with a title only.
    */
   final Drawable icon;

   public MenuEntry(int actionId, String title, Drawable icon) {
      this.actionId = actionId;
      this.title = title;
      this.icon = icon;
   }

   public int getActionId() {
      return actionId;
   }

   public String getTitle() {
      return title;
   }

   public Drawable getIcon() {
      return icon;
   }
}
