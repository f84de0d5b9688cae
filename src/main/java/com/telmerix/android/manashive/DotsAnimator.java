/*
 * Moves the highlighted dot of a DotsProgressBar back and forth, redrawing and reposting itself
 * every 300 ms.
 */
package com.telmerix.android.manashive;

class DotsAnimator implements Runnable {

   final DotsProgressBar bar;


   DotsAnimator(DotsProgressBar bar) {
      this.bar = bar;
   }

   @Override
   public void run() {
      int index = this.bar.activeIndex;
      int step = this.bar.animationStep;
      this.bar.activeIndex = index + step;
      // Bounces at each end: with dotCount 5 and step 1, index 4 becomes 5, is past the end, and
      // turns into 3 with step -1; going below 0 resumes at 1 moving forward.
      if(this.bar.activeIndex < 0) {
         this.bar.activeIndex = 1;
         this.bar.animationStep = 1;
      } else if(this.bar.activeIndex > this.bar.dotCount - 1) {
         int lastBeforeEnd = this.bar.dotCount - 2;
         // With fewer than two dots there is nowhere to bounce to, so the index stays at 0.
         if(lastBeforeEnd >= 0) {
            this.bar.activeIndex = this.bar.dotCount - 2;
            this.bar.animationStep = -1;
         } else {
            this.bar.activeIndex = 0;
            this.bar.animationStep = 1;
         }
      }

      this.bar.invalidate();
      this.bar.handler.postDelayed(this.bar.animator, 300L);
   }
}
