package com.telmerix.android.manashive;

import android.view.View;

/**
 * Toggles the audio converter's play state and swaps the icon.
 */
class ConvertPlayClickListener implements View.OnClickListener {
   final ConvertPreparedListener owner;

   ConvertPlayClickListener(ConvertPreparedListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(!this.owner.activity.playbackStarted) {
         // Visibility 8 hides the screen view while playing; 0 shows it again on pause.
         this.owner.activity.screenImageView.setVisibility(8);
         this.owner.activity.playButton.setBackgroundResource(R.mipmap.r_pause);
         this.owner.activity.playbackStarted = true;
      } else {
         this.owner.activity.screenImageView.setVisibility(0);
         this.owner.activity.playButton.setBackgroundResource(R.mipmap.r_play);
         this.owner.activity.playbackStarted = false;
      }

      // Called after playbackStarted is flipped, so it sees the new state.
      this.owner.activity.togglePlayback();
   }
}
