/*
 * Binds AudioItem rows through MediaListAdapter.showRow and sends the position stored in a tapped
 * row's tag to ConvertedSelectAudio.openConverter.
 */
package com.app.allmodel;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerix.android.manashive.ConvertedSelectAudio;

import java.util.ArrayList;

/**
 * Rows of the audio picker, with the album art; a tap opens the audio converter.
 */
public class AudioListAdapter extends MediaListAdapter {

   public AudioListAdapter(ConvertedSelectAudio activity, ArrayList list, ImageLoader imageLoader) {
      super(activity, list, imageLoader);
   }

   @Override
   public View getView(int position, View row, ViewGroup parent) {
      AudioItem item = (AudioItem) list.get(position);
      // The picture is the media store album-art URI for the album id, e.g. albumId 7 gives
      // .../albumart/7; a null id is joined as the text null.
      return showRow(position, row, parent, item.name, item.duration, item.size, "content://media/external/audio/albumart/" + item.albumId);
   }

   @Override
   public void onClick(View row) {
      ((ConvertedSelectAudio) activity).openConverter((Integer) row.getTag());
   }
}
