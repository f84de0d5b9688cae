package com.telmerix.android.manashive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.videocon.manashive.fragemnt.AudioFragment;
import com.videocon.manashive.fragemnt.VideoFragment;

/**
 * The home pages: Video, then Audio, titled from the activity's Titles. Every page counts as
 * changed, so notifyDataSetChanged() rebuilds the tabs' lists.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
   final AndroidHomeConverter activity;

   TabPagerAdapter(AndroidHomeConverter activity, FragmentManager manager) {
      super(manager);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      // Position 0 is Video and any other position is Audio, so Titles must list Video first.
      if (position == 0)
         return new VideoFragment();
      return new AudioFragment();
   }

   @Override
   public int getCount() {
      // The page count follows Titles, so any title past the second gives another Audio page.
      return this.activity.Titles.length;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.activity.Titles[position];
   }

   @Override
   public int getItemPosition(Object object) {
      return POSITION_NONE;
   }
}
