/*
 * Holds an audio entry's display strings, file path and album id; AudioListAdapter reads the
 * fields directly, and getPath hands out the path.
 */
package com.app.allmodel;

/**
 * One device audio file in the picker list.
 */
public class AudioItem {
   String name;
   String path;
   String duration;
   String size;
   Long albumId;

   public AudioItem(String name, String path, String duration, String size, int position, boolean selected, Long albumId) {
      this.name = name;
      this.path = path;
      this.duration = duration;
      this.size = size;
      this.albumId = albumId;
   }

   public String getPath() {
      return path;
   }
}
