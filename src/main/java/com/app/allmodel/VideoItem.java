package com.app.allmodel;

import android.graphics.Bitmap;

/**
 * One device video in the picker list: its content Uri and its file path.
 */
public class VideoItem {
   String name;
   /**
    * uri doubles as the row picture in VideoListAdapter; path is public so code outside the
    * package can read it.
    */
   String uri;
   public String path;
   String duration;
   String size;

   public VideoItem(String name, String uri, String path, String duration, String size, Bitmap thumbnail) {
      this.name = name;
      this.uri = uri;
      this.path = path;
      this.duration = duration;
      this.size = size;
   }
}
