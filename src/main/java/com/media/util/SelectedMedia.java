package com.media.util;

/**
 * The path of the picture last picked on a converter screen.
 */
public class SelectedMedia {

   /**
    * Static, so all screens share one value, and it is lost when the process ends.
    */
   public static String imagePath;
}
