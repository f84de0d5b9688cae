/*
 * Base for the audio and video pickers: each subclass binds a row by passing its item's fields to
 * showRow and handles taps in onClick. Rows are recycled, so the click listener is set only when a
 * row is first inflated, and the tag is rewritten on every bind.
 */
package com.app.allmodel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerix.android.manashive.R;

import java.util.ArrayList;

/**
 * Rows of a picker: name, duration, size and picture; a tap on a row opens the converter on it.
 */
abstract class MediaListAdapter extends BaseAdapter implements View.OnClickListener {
   final Activity activity;
   final ArrayList list;
   final ImageLoader imageLoader;

   MediaListAdapter(Activity activity, ArrayList list, ImageLoader imageLoader) {
      this.activity = activity;
      this.list = list;
      this.imageLoader = imageLoader;
   }

   @Override
   public int getCount() {
      return list.size();
   }

   @Override
   public Object getItem(int position) {
      return list.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Ids are list positions, so they shift whenever the list changes.
      return position;
   }

   View showRow(int position, View row, ViewGroup parent, String name, String duration, String size, String picture) {
      if (row == null) {
         row = activity.getLayoutInflater().inflate(R.layout.row_media, parent, false);
         row.setOnClickListener(this);
      }
      // A recycled row may have shown another item, so the tag is reset here; subclasses' onClick
      // casts it back to Integer.
      row.setTag(position);
      ((TextView) row.findViewById(R.id.txt_name)).setText(name);
      ((TextView) row.findViewById(R.id.txt_duration)).setText(duration);
      ((TextView) row.findViewById(R.id.txt_size)).setText(size);
      imageLoader.displayImage(picture, (ImageView) row.findViewById(R.id.img_thumb));
      return row;
   }
}
