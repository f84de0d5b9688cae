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

   public String getSource() {
      return source;
   }

   public void setStartTime(int startTime) {
      this.startTime = startTime;
   }

   public int getStartTime() {
      return startTime;
   }

   public void setEndTime(int endTime) {
      this.endTime = endTime;
   }

   public int getEndTime() {
      return endTime;
   }
}
