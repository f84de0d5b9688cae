/*
 * Builds a strip of TextView tabs from a ViewPager's adapter and draws a bar under the selected
 * tab. setViewPager needs the pager's adapter already set. It rebuilds the strip, stores the
 * current page in selected, and keeps selected updated through a page listener that triggers a
 * redraw. dispatchDraw paints the bar over the children, and only while a colorizer is set.
 */
package com.videocon.manashive.fragemnt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager; a tap selects that page, and the selected tab
 * is underlined in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

   /**
    * Gives the underline colour of the tab at a position.
    */
   public interface TabColorizer {
      int getIndicatorColor(int position);
   }

   final LinearLayout strip;
   final Paint paint = new Paint();
   boolean distributeEvenly;
   TabColorizer colorizer;
   /**
    * Index into strip of the underlined tab; dispatchDraw reads it.
    */
   int selected;

   public SlidingTabLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Fill viewport stretches the strip to the scroll view's width, which even distribution
      // needs when the tabs are narrower than the screen.
      setFillViewport(true);
      strip = new LinearLayout(context);
      addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
   }

   /**
    * This flag is read only while setViewPager builds the tabs, so it must be set before that
    * call.
    */
   public void setDistributeEvenly(boolean distributeEvenly) {
      this.distributeEvenly = distributeEvenly;
   }

   public void setCustomTabColorizer(TabColorizer colorizer) {
      this.colorizer = colorizer;
   }

   public void setViewPager(final ViewPager viewPager) {
      // Clearing first makes a repeated call replace the tabs instead of adding to them.
      strip.removeAllViews();
      PagerAdapter adapter = viewPager.getAdapter();
      for (int i = 0; i < adapter.getCount(); i++) {
         // A final copy of i for the click listener to capture.
         final int position = i;
         TextView tab = new TextView(getContext());
         tab.setText(adapter.getPageTitle(i));
         tab.setGravity(Gravity.CENTER);
         tab.setPadding(24, 24, 24, 24);
         tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               viewPager.setCurrentItem(position);
            }
         });
         // With even distribution, width 0 and weight 1 give every tab an equal share. Otherwise
         // each tab is only as wide as its text.
         strip.addView(tab, distributeEvenly
               ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
               : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      selected = viewPager.getCurrentItem();
      // setOnPageChangeListener replaces any listener set on the pager before.
      viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
         @Override
         public void onPageSelected(int position) {
            selected = position;
            invalidate();
         }
      });
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      View tab = strip.getChildAt(selected);
      // An index with no tab, such as before setViewPager has run, gives null and no bar is drawn.
      if (tab == null || colorizer == null)
         return;
      paint.setColor(colorizer.getIndicatorColor(selected));
      // The bar spans from the tab's left edge to its right edge across the bottom 6 pixels of the
      // strip. For example, a strip height of 100 gives a top of 94 and a bottom of 100.
      canvas.drawRect(tab.getLeft(), strip.getHeight() - 6, tab.getRight(), strip.getHeight(), paint);
   }
}
