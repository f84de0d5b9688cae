/*
 * On confirming, deletes the file at the playback screen's songPath and its MediaStore row matched
 * on _data. It then leaves according to playWay: 1 restarts the home screen in a new cleared task
 * and ends the process, and any other value just finishes the screen.
 */
package com.telmerix.android.manashive;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

   final ConvertedVideoViewPlay activity;

   DeleteConfirmListener(ConvertedVideoViewPlay activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      File file = new File(this.activity.songPath);
      // If the file is already gone nothing happens, and the screen stays open.
      if(file.exists()) {
         file.delete();

         try {
            ContentResolver resolver = this.activity.getContentResolver();
            // The row must match both videoUri and the _data path, so both have to refer to the
            // same entry for it to be removed.
            resolver.delete(this.activity.videoUri, "_data=?", new String[]{this.activity.songPath});
            if(this.activity.playWay == 1) {
               Intent intent = new Intent(this.activity, AndroidHomeConverter.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               this.activity.startActivity(intent);
               this.activity.finish();
               System.exit(0);
            } else if(this.activity.playWay == 0) {
               this.activity.finish();
            } else {
               this.activity.finish();
            }
         } catch (Exception e) {
            // failures while removing the media entry are ignored
         }
      }
   }
}
