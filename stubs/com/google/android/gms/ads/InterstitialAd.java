// Stand-in for Google Mobile Ads' InterstitialAd: not served on Maven Central; only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads, so it is never shown. */
public class InterstitialAd {

   public InterstitialAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
   }

   public void loadAd(AdRequest request) {
   }

   public boolean isLoaded() {
      // Always false, unlike the SDK.
      return false;
   }

   public void show() {
   }
}
