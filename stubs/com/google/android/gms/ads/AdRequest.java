// Stand-in for Google Mobile Ads' AdRequest: not served on Maven Central; only the members this app calls.
package com.google.android.gms.ads;

/** An ad request; carries nothing. */
public class AdRequest {

   AdRequest() {
   }

   public static class Builder {

      public Builder tagForChildDirectedTreatment(boolean childDirected) {
         // The flag is ignored here, unlike the SDK.
         return this;
      }

      public AdRequest build() {
         return new AdRequest();
      }
   }
}
