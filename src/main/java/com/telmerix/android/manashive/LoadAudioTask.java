/*
 * Loads device audio from MediaStore in the background into the select-audio screen's audioList,
 * newest _id first, then binds an AudioListAdapter over that list to the list view. onPreExecute
 * shows a non-cancelable dialog held in a field, and onAudioLoaded dismisses it once loading ends.
 * Each row becomes an AudioItem carrying the name, path, formatted duration and size, and album
 * id.
 */
package com.telmerix.android.manashive;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.app.allmodel.AudioItem;
import com.app.allmodel.AudioListAdapter;
import com.media.util.MediaPathReader;

import java.util.concurrent.TimeUnit;

class LoadAudioTask extends AsyncTask {
   final ConvertedSelectAudio activity;
   Cursor cursor = null;
   ProgressDialog progressDialog = null;

   LoadAudioTask(ConvertedSelectAudio activity) {
      super();
      this.activity = activity;
   }

   protected Boolean queryAudio(Void ... params) {
      String folderName = this.activity.getResources().getString( R.string.folder_name);
      String[] projection = new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added", "album", "album_id"};
      // The pattern wraps the folder name in %, so any path containing it anywhere, including the
      // app's own outputs, is skipped.
      this.cursor = this.activity.managedQuery( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_data not like ? ", new String[]{"%" + folderName + "%"}, " _id DESC");
      // An empty result skips the loop and leaves audioList as it was.
      if(this.cursor.moveToFirst()) {
         do {
            Uri.withAppendedPath( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaPathReader.readId(this.cursor));
            String name = this.cursor.getString(this.cursor.getColumnIndexOrThrow("_display_name"));
            String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
            long durationMs = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("duration"));
            // The seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125
            // - 120 = 5 seconds, "02:05"; minutes do not wrap into hours, so 3725000 ms gives
            // "62:05".
            String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
            long size = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("_size"));
            Log.e("", "name " + name);
            Log.e("", "vid duration" + duration);
            Log.e("", "vid size" + ConvertedSelectAudio.formatFileSize(size, true));
            Long albumId = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("album_id"));
            Log.e("", "===album id" + albumId);
            // The size string is formatted the same way it is logged above; the album id lets the
            // adapter look up art.
            AudioItem item = new AudioItem(name, path, duration, ConvertedSelectAudio.formatFileSize(size, true), 0, false, albumId);
            this.activity.audioList.add(item);
         } while(this.cursor.moveToNext());
      }

      return true;
   }

   protected void onAudioLoaded(Boolean result) {
      // Checked because the dialog exists only after onPreExecute and may already have been
      // closed.
      if(this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      // A new adapter is built over the shared list each time a load finishes.
      AudioListAdapter adapter = new AudioListAdapter(this.activity, this.activity.audioList, this.activity.imageLoader);
      this.activity.listView.setAdapter(adapter);
   }

   @Override
   protected Object doInBackground(Object ... params) {
      return this.queryAudio((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onAudioLoaded((Boolean)result);
   }

   @Override
   protected void onPreExecute() {
      this.progressDialog = new ProgressDialog(this.activity);
      this.progressDialog.setMessage("Loading Audio...");
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
   }
}
