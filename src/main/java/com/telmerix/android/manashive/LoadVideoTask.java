/*
 * Loads device videos from MediaStore in the background into the select-video screen's videoList,
 * newest datetaken first, then sets a VideoListAdapter over the list on its list view. A
 * non-cancelable dialog held in a field covers the load and is dismissed afterwards. Each row
 * becomes a VideoItem with a content URI, file path, formatted duration and size.
 */
package com.telmerix.android.manashive;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.app.allmodel.VideoItem;
import com.app.allmodel.VideoListAdapter;
import com.media.util.MediaPathReader;

import java.util.concurrent.TimeUnit;

class LoadVideoTask extends AsyncTask {
   final ConvertedSelectVideo activity;
   Cursor cursor = null;
   ProgressDialog progressDialog = null;

   LoadVideoTask(ConvertedSelectVideo activity) {
      super();
      this.activity = activity;
   }

   protected Boolean queryVideos(Void ... params) {
      // Only the Video subfolder of the app folder is excluded here, while the audio loader
      // excludes the whole folder.
      String excludedFolder = this.activity.getResources().getString( R.string.folder_name) + "/Video";
      String[] projection = new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"};
      this.cursor = this.activity.managedQuery( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data not like ? ", new String[]{"%" + excludedFolder + "%"}, "datetaken DESC");
      // No rows means no items are added, and the adapter is still set over the existing list.
      if(this.cursor.moveToFirst()) {
         do {
            // Content URI for this row, built by appending its id to the external video URI and
            // stored as a string beside the raw path.
            Uri videoUri = Uri.withAppendedPath( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaPathReader.readId(this.cursor));
            String name = this.cursor.getString(this.cursor.getColumnIndexOrThrow("_display_name"));
            String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
            long durationMs = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("duration"));
            // Minutes and remaining seconds: 59999 ms gives 0 minutes and 59 seconds, "00:59".
            String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
            long size = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("_size"));
            VideoItem item = new VideoItem(name, videoUri.toString(), path, duration, ConvertedSelectVideo.formatFileSize(size, true), null);
            this.activity.videoList.add(item);
         } while(this.cursor.moveToNext());
      }

      return true;
   }

   protected void onVideosLoaded(Boolean result) {
      // The dialog may be absent or already closed, so it is checked before dismissing.
      if(this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      VideoListAdapter adapter = new VideoListAdapter(this.activity, this.activity.videoList, this.activity.imageLoader);
      this.activity.listView.setAdapter(adapter);
   }

   @Override
   protected Object doInBackground(Object ... params) {
      return this.queryVideos((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onVideosLoaded((Boolean)result);
   }

   @Override
   protected void onPreExecute() {
      this.progressDialog = new ProgressDialog(this.activity);
      this.progressDialog.setMessage("Loading Video...");
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
   }
}
