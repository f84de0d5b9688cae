package com.app.allmodel;

import android.net.Uri;

import com.videocon.manashive.fragemnt.SharedPagerState;

import java.io.File;

/**
 * Deletes a media file and its media-store row, then has the home tabs list their files again.
 */
public class MediaDeleter {

   public static void delete(String path, int position, Uri uri) {
      new File(path).delete();
      // SharedPagerState.viewPager must already be set, since its context supplies the content
      // resolver.
      SharedPagerState.viewPager.getContext().getContentResolver().delete(uri, null, null);
      // The adapter answers POSITION_NONE, so the pager rebuilds the tab fragments' views.
      SharedPagerState.pagerAdapter.notifyDataSetChanged();
   }
}
