package com.telmerix.android.manashive;

import android.view.View;

/**
 * Toggles the cutter's play state and swaps the icon.
 */
class CutterPlayClickListener implements View.OnClickListener {
   final CutterPreparedListener owner;

   CutterPlayClickListener(CutterPreparedListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(!this.owner.activity.isPlaying) {
         // Visibility 8 hides the screen view while playing; 0 shows it again on pause.
         this.owner.activity.ivScreen.setVisibility(8);
         this.owner.activity.button_play.setBackgroundResource(R.mipmap.r_pause);
         this.owner.activity.isPlaying = true;
      } else {
         this.owner.activity.ivScreen.setVisibility(0);
         this.owner.activity.button_play.setBackgroundResource(R.mipmap.r_play);
         this.owner.activity.isPlaying = false;
      }

      // Called after isPlaying is flipped, so it sees the new state.
      this.owner.activity.togglePlayback();
   }
}
