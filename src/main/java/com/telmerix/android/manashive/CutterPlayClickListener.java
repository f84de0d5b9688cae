/*
 * Toggles playback on the cutter screen. It flips the activity's isPlaying flag, hides or shows
 * the screen image, swaps the button icon, and only then calls togglePlayback, which therefore
 * sees the flag already flipped.
 */
package com.telmerix.android.manashive;

import android.view.View;

class CutterPlayClickListener implements View.OnClickListener {
   final CutterPreparedListener owner;

   CutterPlayClickListener(CutterPreparedListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(!this.owner.activity.isPlaying) {
         // The screen view is hidden while playing and shown again on pause.
         this.owner.activity.ivScreen.setVisibility(View.GONE);
         this.owner.activity.button_play.setBackgroundResource(R.mipmap.r_pause);
         this.owner.activity.isPlaying = true;
      } else {
         this.owner.activity.ivScreen.setVisibility(View.VISIBLE);
         this.owner.activity.button_play.setBackgroundResource(R.mipmap.r_play);
         this.owner.activity.isPlaying = false;
      }

      this.owner.activity.togglePlayback();
   }
}
