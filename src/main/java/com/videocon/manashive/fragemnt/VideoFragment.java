package com.videocon.manashive.fragemnt;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telmerix.android.manashive.AndroidHomeConverter;

/**
 * The Video tab: the converted videos; a tap plays one, a long press shows the video menu.
 */
public class VideoFragment extends MediaFilesFragment {

   public VideoFragment() {
      // The base class limits the video table to the app folder's Video subfolder.
      super(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Video");
   }

   @Override
   void open(AndroidHomeConverter home, String path) {
      // A tap hands the row's file path to the home activity's converted-video player.
      home.openConvertedVideo(path);
   }

   @Override
   void showMenu(AndroidHomeConverter home, View view, Uri uri, String path, int position) {
      home.showVideoMenu(view, uri, path, position);
   }
}
