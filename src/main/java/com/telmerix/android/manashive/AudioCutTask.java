/*
 * Cuts the span between startMs and endMs of the convert screen's source into outputPath by
 * handing an ffmpeg argument list to TelmeRix.cuttermedia, off the UI thread. onPreExecute stores
 * a non-cancelable progress dialog on the convert activity, and onCutFinished dismisses that same
 * dialog. After the cut, the file in the app's Audio folder is renamed to .mp3 and registered with
 * the media scanner and MediaStore. AudioViewPlay is then opened with the result, the convert
 * screen finishes, and the process exits.
 */
package com.telmerix.android.manashive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class AudioCutTask extends AsyncTask {
   final ConvertedAudioConvert convert;

   AudioCutTask(ConvertedAudioConvert convert) {
      super();
      this.convert = convert;
   }

   protected Boolean runCut(Void... params) {
      // Whole seconds through integer division, so 12500 ms gives "12".
      String start = "" + this.convert.startMs / 1000;
      // Both bounds are truncated to seconds before subtracting: startMs 12500 and endMs 47900
      // give 47 - 12 = 35 seconds.
      String length = "" + (this.convert.endMs / 1000 - this.convert.startMs / 1000);
      String[] command;
      // The extension picks the output muxer; any extension not listed falls through to an MP3
      // encoding of the audio.
      if(this.convert.outputExtension.equalsIgnoreCase(".opus")) {
         // -ss and -t come after the input, so ffmpeg treats them as output options: it writes
         // length seconds beginning at start, and -y overwrites an existing outputPath.
         command = new String[]{"ffmpeg", "-y", "-i", this.convert.videoPath, "-f", "opus", "-strict", "experimental", "-ss", start, "-t", length, this.convert.outputPath};
      } else if(this.convert.outputExtension.equalsIgnoreCase(".aiff")) {
         command = new String[]{"ffmpeg", "-y", "-i", this.convert.videoPath, "-f", "aiff", "-strict", "experimental", "-ss", start, "-t", length, this.convert.outputPath};
      } else if(this.convert.outputExtension.equalsIgnoreCase(".ogg")) {
         command = new String[]{"ffmpeg", "-y", "-i", this.convert.videoPath, "-f", "ogg", "-strict", "experimental", "-ss", start, "-t", length, this.convert.outputPath};
      } else {
         command = new String[]{"ffmpeg", "-y", "-i", this.convert.videoPath, "-acodec", "libmp3lame", "-strict", "experimental", "-ss", start, "-t", length, this.convert.outputPath};
      }

      for(int i = 0; i < command.length; ++i) {
         Log.e("", command[i] + "");
      }

      // runCut reports true whatever the command produced.
      TelmeRix.cuttermedia(command);
      return true;
   }

   protected void onCutFinished(Boolean result) {
      this.convert.progressDialog.dismiss();
      StringBuilder dirPath = new StringBuilder();
      String folderName = this.convert.getResources().getString( R.string.folder_name);
      // Builds <external storage>/<folder_name>/Audio/, the only folder in which the rename below
      // happens.
      File audioDir = new File(dirPath.append(Environment.getExternalStorageDirectory().getPath()).append("/").append(folderName).append("/Audio/").toString());
      String path = this.convert.outputPath;
      // For ".../Audio/clip.ogg" this gives fileName "clip.ogg" and baseName "clip"; the output
      // name must contain a dot for the substring to work.
      String fileName = path.substring(path.lastIndexOf("/") + 1);
      String baseName = fileName.substring(0, fileName.lastIndexOf("."));
      if(audioDir.exists()) {
         // the cut file is always given an .mp3 name
         File cutFile = new File(audioDir, fileName);
         File mp3File = new File(audioDir, baseName + ".mp3");
         if(cutFile.exists()) {
            cutFile.renameTo(mp3File);
         }

         // outputPath moves to the .mp3 name even when no cut file was found to rename.
         this.convert.outputPath = mp3File.getPath();
      }

      Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      scanIntent.setData(Uri.fromFile(new File(this.convert.outputPath)));
      this.convert.sendBroadcast(scanIntent);
      this.convert.addToMediaStore(this.convert.outputPath);
      // On API 19 and above the scan request is sent a second time; older versions get
      // MEDIA_MOUNTED with the file URI instead.
      if(Build.VERSION.SDK_INT >= 19) {
         Intent rescanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
         File outputFile = new File(this.convert.outputPath);
         Uri outputUri = Uri.fromFile(outputFile);
         rescanIntent.setData(outputUri);
         this.convert.sendBroadcast(rescanIntent);
      } else {
         this.convert.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(this.convert.outputPath))));
      }

      Intent playIntent = new Intent(this.convert, AudioViewPlay.class);
      Bundle extras = new Bundle();
      extras.putString("song", this.convert.outputPath);
      // "way" 1 is the value the playback screens check to return home when they are done.
      extras.putInt("way", 1);
      playIntent.putExtras(extras);
      this.convert.startActivity(playIntent);
      this.convert.finish();
      System.exit(0);
   }

   @Override
   protected Object doInBackground(Object ... params) {
      return this.runCut((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onCutFinished((Boolean)result);
   }

   @Override
   protected void onPreExecute() {
      // Kept on the convert activity rather than on this task so that onCutFinished can reach it.
      this.convert.progressDialog = new ProgressDialog(this.convert);
      this.convert.progressDialog.setMessage("Please wait...");
      this.convert.progressDialog.setCancelable(false);
      this.convert.progressDialog.show();
   }
}
