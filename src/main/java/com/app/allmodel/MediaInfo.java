package com.app.allmodel;

/**
 * The source path of a clip and the range chosen in it, in milliseconds.
 */
public class MediaInfo {
   private String source;
   private int startTime;
   private int endTime;

   public void setSource(String source) {
      this.source = source;
   }

   /**
    * Takes the left thumb value in milliseconds, as AudioRangeListener passes it.
    */
   public void setStartTime(int startTime) {
      this.startTime = startTime;
   }

   public void setEndTime(int endTime) {
      this.endTime = endTime;
   }
}
