package com.app.allmodel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over 0..max with a left and a right thumb that bound a range, and an optional marker for
 * the playing position. Setting a thumb tells the listener the new pair of values.
 */
public class VideoSliceSeekBar extends View {
   /**
    * Both ends are inset by this radius, so a thumb at 0 or at max is drawn whole.
    */
   private static final float THUMB_RADIUS = 12f;

   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private SeekBarChangeListener listener;
   private int maxValue = 0;
   /**
    * The smallest gap between the thumbs. The setters clamp with the value current at the time of
    * the call, so set this before moving the thumbs.
    */
   private int progressMinDiff = 0;
   private int leftProgress = 0;
   private int rightProgress = 0;
   private int selectedThumb = 0;
   private boolean dragging = false;
   private boolean sliceBlocked = false;
   private boolean playing = false;
   private int playingProgress = 0;

   public VideoSliceSeekBar(Context context) {
      super(context);
   }

   public VideoSliceSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setSeekBarChangeListener(SeekBarChangeListener listener) {
      this.listener = listener;
   }

   /** Sets the bar's end; the range becomes the whole bar, 0..max, without telling the listener. */
   public void setMaxValue(int maxValue) {
      this.maxValue = maxValue;
      leftProgress = 0;
      rightProgress = maxValue;
      invalidate();
   }

   public void setProgressMinDiff(int progressMinDiff) {
      this.progressMinDiff = progressMinDiff;
   }

   /** Clamps the left thumb to 0..(right - minDiff). */
   public void setLeftProgress(int progress) {
      // Example: right 5000, minDiff 1000 and progress 4500 give 4000. If right - minDiff is below
      // 0, the thumb still goes to 0.
      leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
      changed();
   }

   public int getLeftProgress() {
      return leftProgress;
   }

   /** Clamps the right thumb to (left + minDiff)..max. */
   public void setRightProgress(int progress) {
      // Example: left 2000, minDiff 1000, max 8000 and progress 2500 give 3000. If the two limits
      // conflict, max wins.
      rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
      changed();
   }

   public int getRightProgress() {
      return rightProgress;
   }

   /** 1 = left, 2 = right: the thumb being dragged or last dragged; 0 before any drag. */
   public int getSelectedThumb() {
      return selectedThumb;
   }

   public void setSliceBlocked(boolean sliceBlocked) {
      this.sliceBlocked = sliceBlocked;
   }

   /** Shows the playing marker at the given value and blocks the thumbs. */
   public void setPlayingProgress(int progress) {
      playing = true;
      playingProgress = progress;
      // The thumbs stay blocked after removePlayingProgress; only setSliceBlocked(false) frees
      // them.
      sliceBlocked = true;
      invalidate();
   }

   public void removePlayingProgress() {
      playing = false;
      invalidate();
   }

   /**
    * Every setter call notifies, even when clamping leaves the value unchanged.
    */
   private void changed() {
      invalidate();
      if (listener != null) {
         listener.onValuesChanged(leftProgress, rightProgress);
      }
   }

   private float xOf(int value) {
      float width = getWidth() - 2 * THUMB_RADIUS;
      // Maps 0..max onto the inner width. Example: a 224 px view has 200 px inside; value 500 of
      // max 1000 is drawn at x 112. With max 0, every value sits at the left inset.
      return THUMB_RADIUS + (maxValue == 0 ? 0 : width * value / maxValue);
   }

   private int valueOf(float x) {
      float width = getWidth() - 2 * THUMB_RADIUS;
      // The inverse of xOf, truncated. Touches beyond the ends give values below 0 or above max,
      // which the setters clamp. A view narrower than two radii gives 0.
      return width <= 0 ? 0 : (int) ((x - THUMB_RADIUS) * maxValue / width);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int value = valueOf(event.getX());
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         // A blocked bar still consumes the touch but selects no thumb.
         if (!sliceBlocked) {
            // Picks the nearer thumb. Example: with thumbs at 300 and 700, a touch at 500 ties and
            // goes to the right thumb.
            int toLeft = Math.abs(value - leftProgress);
            int toRight = Math.abs(value - rightProgress);
            // When both thumbs sit together, the side of the touch decides.
            selectedThumb = toLeft < toRight || (toLeft == toRight && value <= leftProgress) ? 1 : 2;
            dragging = true;
         }
         break;
      case MotionEvent.ACTION_MOVE:
         // Blocking the bar mid-drag stops the moves, even though dragging stays true until UP or
         // CANCEL.
         if (dragging && !sliceBlocked) {
            if (selectedThumb == 1) {
               setLeftProgress(value);
            } else {
               setRightProgress(value);
            }
         }
         break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         dragging = false;
         break;
      }
      // Always true, so MOVE and UP keep arriving after DOWN.
      return true;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      float y = getHeight() / 2f;
      paint.setStrokeWidth(6f);
      paint.setColor(Color.GRAY);
      // Drawn in layers: the gray track, then the range over it, then the thumbs. Reordering hides
      // the range or the thumbs.
      canvas.drawLine(xOf(0), y, xOf(maxValue), y, paint);
      paint.setColor(Color.rgb(0, 150, 220));
      canvas.drawLine(xOf(leftProgress), y, xOf(rightProgress), y, paint);
      paint.setColor(Color.WHITE);
      canvas.drawCircle(xOf(leftProgress), y, THUMB_RADIUS, paint);
      canvas.drawCircle(xOf(rightProgress), y, THUMB_RADIUS, paint);
      // The marker is drawn last so it stays visible over the thumbs.
      if (playing) {
         paint.setColor(Color.RED);
         paint.setStrokeWidth(3f);
         canvas.drawLine(xOf(playingProgress), 0, xOf(playingProgress), getHeight(), paint);
      }
   }
}
