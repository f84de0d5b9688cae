package com.videocon.manashive.fragemnt;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telmerix.android.manashive.AndroidHomeConverter;

/**
 * The Audio tab: the converted audio files; a tap plays one, a long press shows the audio menu.
 */
public class AudioFragment extends MediaFilesFragment {

   public AudioFragment() {
      // The base class limits the audio table to the app folder's Audio subfolder.
      super(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Audio");
   }

   @Override
   void open(AndroidHomeConverter home, String path) {
      // A tap hands the row's file path to the home activity's audio player.
      home.openAudioPlayer(path);
   }

   @Override
   void showMenu(AndroidHomeConverter home, View view, Uri uri, String path, int position) {
      // A long press passes the row's content uri and path to the home screen's audio menu.
      home.showAudioMenu(view, uri, path, position);
   }
}
