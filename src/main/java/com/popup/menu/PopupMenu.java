/*
 * Builds one TextView per added MenuEntry inside a PopupWindow, in the same order as the items
 * list. Each view keeps the index its entry had at insertion, so a click reports that index and
 * the action id to the listener set at click time, then dismisses the window. show places it below
 * an anchor.
 */
package com.popup.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup window listing its entries top to bottom; a tap tells the listener and dismisses it.
 */
public class PopupMenu {
   final Context context;
   final List<MenuEntry> items = new ArrayList<MenuEntry>();
   final LinearLayout list;
   final PopupWindow window;
   OnMenuItemClickListener listener;

   public PopupMenu(Context context, int orientation) {
      this.context = context;
      list = new LinearLayout(context);
      list.setOrientation(LinearLayout.VERTICAL);
      // The last argument makes the window focusable, so it takes key and touch input while shown.
      window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      window.setOutsideTouchable(true);
      window.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
   }

   public void addItem(final MenuEntry entry) {
      // The index is read before the add, so the first entry gets 0, and it always matches
      // getItem(index).
      final int index = items.size();
      items.add(entry);
      TextView text = new TextView(context);
      text.setText(entry.getTitle());
      text.setTextColor(Color.WHITE);
      text.setPadding(24, 16, 24, 16);
      text.setCompoundDrawablesWithIntrinsicBounds(entry.getIcon(), null, null, null);
      text.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The listener is read at click time, so setOnItemClickListener may come after
            // addItem; with none set, a tap only dismisses.
            if (listener != null)
               listener.onItemClick(PopupMenu.this, index, entry.getActionId());
            window.dismiss();
         }
      });
      list.addView(text);
   }

   public MenuEntry getItem(int index) {
      return items.get(index);
   }

   public void setOnItemClickListener(OnMenuItemClickListener listener) {
      this.listener = listener;
   }

   public void show(View anchor) {
      window.showAsDropDown(anchor);
   }
}
