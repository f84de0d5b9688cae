package com.telmerix.android.manashive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Converts the range [startMs, endMs] of the video into the app's Video folder in the chosen
 * format, adds it to the media store and opens the video player on it.
 */
class VideoConvertTask extends AsyncTask {
   final TelmeRix convert;
   String outputPath;

   VideoConvertTask(TelmeRix convert) {
      super();
      this.convert = convert;
   }

   @Override
   protected void onPreExecute() {
      // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
      this.convert.progressDialog = new ProgressDialog(this.convert);
      this.convert.progressDialog.setMessage("Please wait...");
      this.convert.progressDialog.setCancelable(false);
      this.convert.progressDialog.show();
      String folderName = this.convert.getResources().getString(R.string.folder_name);
      String fileName = new File(this.convert.videoPath).getName();
      String baseName = fileName.substring(0, fileName.lastIndexOf("."));
      // onPreExecute runs before doInBackground, so outputPath is fixed before the command is
      // built. The time in the name keeps each output new.
      this.outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + folderName + "/Video/"
            + baseName + "_" + System.currentTimeMillis() + this.convert.outFormat;
   }

   /**
    * Trims to whole seconds, as AudioCutTask does; ffmpeg picks the codecs from the output's
    * extension.
    */
   @Override
   protected Object doInBackground(Object... params) {
      // Both ends are truncated to seconds before the length is taken, e.g. startMs 1500 and endMs
      // 5900 give start 1 and length 4.
      String start = "" + this.convert.startMs / 1000;
      String length = "" + (this.convert.endMs / 1000 - this.convert.startMs / 1000);
      // -y overwrites without asking. With -ss after -i, ffmpeg decodes from the start and drops
      // frames up to that point.
      String[] command = {"ffmpeg", "-y", "-i", this.convert.videoPath, "-ss", start, "-t", length, this.outputPath};
      for(int i = 0; i < command.length; ++i) {
         Log.e("", command[i] + "");
      }

      TelmeRix.cuttermedia(command);
      // The result is always true, and onPostExecute does not read it.
      return true;
   }

   @Override
   protected void onPostExecute(Object result) {
      this.convert.progressDialog.dismiss();
      // The file goes into the media store before the player opens, so the home tabs list it.
      this.convert.addToMediaStore(this.outputPath);
      Intent playIntent = new Intent(this.convert, ConvertedVideoViewPlay.class);
      Bundle extras = new Bundle();
      extras.putString("song", this.outputPath);
      extras.putInt("way", 1);
      playIntent.putExtras(extras);
      this.convert.startActivity(playIntent);
      // Finishing the converter means going back from the player skips it.
      this.convert.finish();
   }
}
