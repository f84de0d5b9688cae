package com.popup.menu;

/**
 * Told which entry of a PopupMenu was tapped: its index and its action id.
 */
public interface OnMenuItemClickListener {
   /**
    * index is the entry's add order, from 0; actionId is its MenuEntry id.
    */
   void onItemClick(PopupMenu source, int index, int actionId);
}
