package com.videocon.manashive.fragemnt;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The home screen's pager and its adapter, for code that refreshes the tabs from elsewhere.
 */
public class SharedPagerState {
   /**
    * Static fields keep the last pager and adapter set until they are reassigned.
    */
   public static PagerAdapter pagerAdapter;
   public static ViewPager viewPager;
}
