/*
 * Binds VideoItem rows through MediaListAdapter.showRow and sends a tapped row's tag position to
 * ConvertedSelectVideo.openVideoAt.
 */
package com.app.allmodel;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerix.android.manashive.ConvertedSelectVideo;

import java.util.ArrayList;

/**
 * Rows of the video picker, with the video's thumbnail; a tap opens the video converter.
 */
public class VideoListAdapter extends MediaListAdapter {

   public VideoListAdapter(ConvertedSelectVideo activity, ArrayList list, ImageLoader imageLoader) {
      super(activity, list, imageLoader);
   }

   @Override
   public View getView(int position, View row, ViewGroup parent) {
      VideoItem item = (VideoItem) list.get(position);
      // The item's content uri string also serves as the picture source the image loader fetches
      // for the thumbnail.
      return showRow(position, row, parent, item.name, item.duration, item.size, item.uri);
   }

   @Override
   public void onClick(View row) {
      ((ConvertedSelectVideo) activity).openVideoAt((Integer) row.getTag());
   }
}
