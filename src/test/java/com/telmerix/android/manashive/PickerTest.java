/*
 * Builds each picker over media spread across emulated storage and checks the rows' names, sizes
 * and durations, and which converter a tapped row opens. It also checks the size formatting that
 * both pickers share. aged fixes modified times so the newest-first order is known in advance, and
 * huge adds a large file without writing its bytes. rowsShow waits for the list's adapter, creates
 * its rows, compares them with the expected files, then taps one and returns the launched intent.
 */
package com.telmerix.android.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Jobs 6 and 7: the video and audio pickers list the device's media (newest first, without the
 * app's own output), open the converter on a tapped row, and close on back or cancel.
 */
public class PickerTest extends AppTest {

   /** Dates the files oldest first and returns them. */
   static File[] aged(File... files) {
      // With n files, file i is dated n − i minutes before now, so the last argument is newest;
      // with four files, index 0 is 4 minutes old and index 3 is 1 minute old.
      long now = System.currentTimeMillis();
      for (int i = 0; i < files.length; i++) {
         files[i].setLastModified(now - (files.length - i) * 60000L);
      }
      return files;
   }

   /** A sparse file of 3 GiB: a long recording's size without its bytes. */
   static File huge(String path) throws Exception {
      File file = external(path);
      try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
         // 3L << 30 is 3 × 1,073,741,824 = 3,221,225,472 bytes; shifting a long avoids the int
         // overflow that 3 << 30 would give.
         out.setLength(3L << 30);
      }
      return file;
   }

   /** Checks the rows against the files (given newest first), then taps the row at index tap. */
   static Intent rowsShow(Activity picker, ListView list, int tap, File... files) {
      // The adapter may be set later, so the test waits for it; populateItems then creates the
      // child views that getChildAt reads.
      runUntil(() -> list.getAdapter() != null);
      shadowOf(list).populateItems();
      assertEquals(files.length, list.getAdapter().getCount());
      for (int i = 0; i < files.length; i++) {
         View row = list.getChildAt(i);
         assertEquals(files[i].getName(), ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
         // The expected size goes through the picker's own formatter with SI units (true), so this
         // checks which size is shown rather than its format.
         assertEquals(ConvertedSelectVideo.formatFileSize(files[i].length(), true), ((TextView) row.findViewById(R.id.txt_size)).getText().toString());
      }
      list.getChildAt(tap).performClick();
      Intent intent = shadowOf(picker).getNextStartedActivity();
      // Both pickers pass the tapped path under "videopath".
      assertEquals(files[tap].getPath(), intent.getStringExtra("videopath"));
      return intent;
   }

   static String duration(ListView list, int index) {
      return ((TextView) list.getChildAt(index).findViewById(R.id.txt_duration)).getText().toString();
   }

   @Test
   public void videoPickerListsAllButTheAppsVideoFolderAndOpensTheConverter() throws Exception {
      File[] files = aged(makeVideo("DCIM/old.mp4", 2), huge("DCIM/trip.mp4"), makeVideo("MediaConverter/Video/out.mp4", 1), makeVideo("MediaConverter/mine.mp4", 3));
      ConvertedSelectVideo picker = Robolectric.buildActivity(ConvertedSelectVideo.class).setup().get();
      // The expected rows are mine.mp4, trip.mp4 and old.mp4: out.mp4 in MediaConverter/Video is
      // left out, while mine.mp4 in the app's root folder stays; tap index 2 is old.mp4.
      Intent intent = rowsShow(picker, picker.listView, 2, files[3], files[1], files[0]);
      assertEquals(TelmeRix.class.getName(), intent.getComponent().getClassName());
      // The shown durations follow the lengths the files were made with: 3 s for mine.mp4 at row 0
      // and 2 s for old.mp4 at row 2.
      assertEquals("00:03", duration(picker.listView, 0));
      assertEquals("00:02", duration(picker.listView, 2));
      ImageView picture = picker.listView.getChildAt(0).findViewById(R.id.img_thumb);
      // The thumbnail is set later, so the test waits until row 0's image has a drawable.
      runUntil(() -> picture.getDrawable() != null);
      picker.findViewById(R.id.btn_back).performClick();
      assertTrue(picker.isFinishing());
   }

   @Test
   public void audioPickerListsAllButTheAppFolderAndOpensTheConverter() throws Exception {
      File[] files = aged(makeAudio("Music/long.mp3", 65), huge("Music/set.wav"), makeAudio("MediaConverter/Audio/out.mp3", 1), makeAudio("MediaConverter/mine.mp3", 1), makeAudio("Music/short.mp3", 2));
      ConvertedSelectAudio picker = Robolectric.buildActivity(ConvertedSelectAudio.class).setup().get();
      // Here both out.mp3 and mine.mp3 are dropped, so the whole app folder is left out; the rows
      // are short.mp3, set.wav and long.mp3, and long.mp3's 65 s shows as 01:05.
      Intent intent = rowsShow(picker, picker.listView, 2, files[4], files[1], files[0]);
      assertEquals(ConvertedAudioConvert.class.getName(), intent.getComponent().getClassName());
      assertEquals("00:02", duration(picker.listView, 0));
      assertEquals("01:05", duration(picker.listView, 2));
      picker.findViewById(R.id.btn_back).performClick();
      assertTrue(picker.isFinishing());
      ConvertedSelectAudio again = Robolectric.buildActivity(ConvertedSelectAudio.class).setup().get();
      // btn_selected is checked on a fresh picker, because the first one is already finishing.
      again.findViewById(R.id.btn_selected).performClick();
      assertTrue(again.isFinishing());
   }

   @Test
   public void fileSizesUseOneUnitAndOneDecimal() {
      // With true the step is 1000 and the labels are kB and MB; with false it is 1024 and KiB and
      // GiB. Values under one step stay in whole bytes (1023 B), and larger ones get one decimal,
      // for example 1536 / 1024 = 1.5 KiB.
      assertEquals("999 B", ConvertedSelectVideo.formatFileSize(999, true));
      assertEquals("1023 B", ConvertedSelectAudio.formatFileSize(1023, false));
      assertEquals("1.0 kB", ConvertedSelectVideo.formatFileSize(1000, true));
      assertEquals("1.5 KiB", ConvertedSelectAudio.formatFileSize(1536, false));
      assertEquals("2.5 MB", ConvertedSelectAudio.formatFileSize(2500000, true));
      assertEquals("3.0 GiB", ConvertedSelectVideo.formatFileSize(3L << 30, false));
   }
}
