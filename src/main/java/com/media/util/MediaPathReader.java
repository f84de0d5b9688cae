package com.media.util;

import android.database.Cursor;

/**
 * Reads the media store row id, the last segment of a row's content URI.
 */
public class MediaPathReader {

   public static String readId(Cursor cursor) {
      // Throws IllegalArgumentException when the cursor has no _id column; the cursor must sit on
      // a row.
      return cursor.getString(cursor.getColumnIndexOrThrow("_id"));
   }
}
