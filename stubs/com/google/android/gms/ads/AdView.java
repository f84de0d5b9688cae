// Stand-in for Google Mobile Ads' AdView: not served on Maven Central; only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner place that shows nothing and takes no room. */
public class AdView extends View {

   public AdView(Context context) {
      super(context);
   }

   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /** Shows no banner, so it takes no room. */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Always zero size, unlike the SDK's banner.
      setMeasuredDimension(0, 0);
   }

   /** No ads here: the request is ignored. */
   public void loadAd(AdRequest request) {
   }
}
