package com.telmerix.android.manashive;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

/**
 * Deletes the played file and its media store row, then leaves according to way.
 */
class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
   final AudioViewPlay activity;

   DeleteConfirmListener2(AudioViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      File file = new File(this.activity.songPath);
      // Nothing happens, and the screen stays open, when the file is already gone.
      if(file.exists()) {
         // The file goes first. The media store row is then removed by matching _data to the same
         // path under currentUri.
         file.delete();

         try {
            // If this throws, the screen stays open, although the file is already gone.
            this.activity.getContentResolver().delete(this.activity.currentUri, "_data=?", new String[]{this.activity.songPath});
            // way 1 goes back to the home screen and ends the process; every other value just
            // closes this screen.
            if(this.activity.way == 1) {
               Intent intent = new Intent(this.activity, AndroidHomeConverter.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               this.activity.startActivity(intent);
               this.activity.finish();
               // The process exits right after the start request, so no static field keeps its
               // value.
               System.exit(0);
            } else {
               this.activity.finish();
            }
         } catch (Exception e) {
            // failures while removing the media entry are ignored
         }
      }
   }
}
