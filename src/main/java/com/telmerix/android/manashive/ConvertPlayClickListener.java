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
      // playbackStarted is the screen's own toggle; it is not read from the player.
      if(!this.owner.activity.playbackStarted) {
         // The screen view is hidden while playing and shown again on pause.
         this.owner.activity.screenImageView.setVisibility(View.GONE);
         // The icon shows what the next tap does: pause while playing, play while paused.
         this.owner.activity.playButton.setBackgroundResource(R.mipmap.r_pause);
         this.owner.activity.playbackStarted = true;
      } else {
         this.owner.activity.screenImageView.setVisibility(View.VISIBLE);
         this.owner.activity.playButton.setBackgroundResource(R.mipmap.r_play);
         this.owner.activity.playbackStarted = false;
      }

      // Called after playbackStarted is flipped, so it sees the new state.
      this.owner.activity.togglePlayback();
   }
}
