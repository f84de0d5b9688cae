package com.app.allmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerix.android.manashive.ConvertedSelectAudio;
import com.telmerix.android.manashive.R;

import java.util.ArrayList;

/**
 * Rows of the audio picker: name, duration, size and album art; a tap opens the converter.
 */
public class AudioListAdapter extends BaseAdapter implements View.OnClickListener {
   final ConvertedSelectAudio activity;
   final ArrayList list;
   final ImageLoader imageLoader;

   public AudioListAdapter(ConvertedSelectAudio activity, ArrayList list, ImageLoader imageLoader) {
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
      return position;
   }

   @Override
   public View getView(int position, View row, ViewGroup parent) {
      if (row == null) {
         row = activity.getLayoutInflater().inflate(R.layout.row_media, parent, false);
         row.setOnClickListener(this);
      }
      AudioItem item = (AudioItem) list.get(position);
      row.setTag(position);
      ((TextView) row.findViewById(R.id.txt_name)).setText(item.name);
      ((TextView) row.findViewById(R.id.txt_duration)).setText(item.duration);
      ((TextView) row.findViewById(R.id.txt_size)).setText(item.size);
      imageLoader.displayImage("content://media/external/audio/albumart/" + item.albumId, (ImageView) row.findViewById(R.id.img_thumb));
      return row;
   }

   @Override
   public void onClick(View row) {
      activity.openConverter((Integer) row.getTag());
   }
}
