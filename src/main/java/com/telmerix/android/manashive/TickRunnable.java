/*
 * Posted by PlaybackHandler after a delay; it requests the next tick through scheduleTick's
 * pending-message guard.
 */
package com.telmerix.android.manashive;

class TickRunnable implements Runnable {

   final PlaybackHandler handler;


   TickRunnable(PlaybackHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.scheduleTick();
   }
}
