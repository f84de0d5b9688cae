/*
 * Moves the slice bar's playing marker on the audio convert screen while its video view plays.
 * Each message updates the marker, then either schedules the next tick 50 ms later through
 * TickRunnable or, at the right bound or once stopped, pauses and unblocks the bar.
 */
package com.telmerix.android.manashive;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {

   /**
    * True from scheduleTick until handleMessage runs, so repeated calls queue only one message.
    */
   private boolean scheduled = false;
   final ConvertedAudioConvert convert;
   private Runnable tickRunnable = new TickRunnable(this);

   PlaybackHandler(ConvertedAudioConvert convert) {
      this.convert = convert;
   }

   final void scheduleTick() {
      if(!this.scheduled) {
         this.scheduled = true;
         this.sendEmptyMessage(0);
      }
   }

   @Override
   public void handleMessage(Message message) {
      this.scheduled = false;
      this.convert.sliceSeekBar.setPlayingProgress(this.convert.videoView.getCurrentPosition());
      // With a right bound of 30000, a position of 29980 ticks again and 30010 stops playback.
      if(this.convert.videoView.isPlaying() && this.convert.videoView.getCurrentPosition() < this.convert.sliceSeekBar.getRightProgress()) {
         this.postDelayed(this.tickRunnable, 50L);
      } else {
         if(this.convert.videoView.isPlaying()) {
            this.convert.videoView.pause();
            this.convert.playbackStarted = false;
            this.convert.playButton.setBackgroundResource(R.mipmap.r_play);
         }

         this.convert.sliceSeekBar.setSliceBlocked(false);
         this.convert.sliceSeekBar.removePlayingProgress();
      }
   }
}
