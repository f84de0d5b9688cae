package com.telmerix.android.manashive;

import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Save button in the audio converter; cuts the range into a new file in the app's Audio folder.
 */
class SaveClickListener implements View.OnClickListener {
   final ConvertedAudioConvert activity;

   SaveClickListener(ConvertedAudioConvert activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String folderName = this.activity.getResources().getString(R.string.folder_name);
      String fileName = new File(this.activity.videoPath).getName();
      // The file name must hold a dot; the part before the last one is the base, e.g. song.wav
      // gives song.
      String baseName = fileName.substring(0, fileName.lastIndexOf("."));
      // A new name each time, so the cut never overwrites its input.
      this.activity.outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + folderName + "/Audio/"
            + baseName + "_" + System.currentTimeMillis() + this.activity.outputExtension;
      // The task reads outputPath from the activity, so the path must be set before it starts.
      new AudioCutTask(this.activity).execute(new Void[0]);
   }
}
