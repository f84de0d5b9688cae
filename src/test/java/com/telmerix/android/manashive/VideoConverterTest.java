/*
 * Exercises the video converter activity: the format menu, which depends on the source file's
 * extension, the start and end fields that set the range seek bar, and the gallery picture with
 * EXIF rotation. One test runs a real conversion and checks the output with the ffprobe command,
 * which must be runnable from the path. open builds the converter from a path; only when given a
 * length does it register that duration with ShadowMediaPlayer and call the prepared listener, so
 * tests that pass 0 never prepare the player.
 */
package com.telmerix.android.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Jobs 8 and 10 (the video converter and its picture), then its format menu, typed range checks
 * and time format.
 */
public class VideoConverterTest extends AppTest {

   /**
    * The list order is the menu's order, and each test removes the source's own format from it.
    */
   static final List<String> FORMATS = List.of("MP4", "AVI", "MPG", "MOV", "MPEG", "FLV", "WMV", "MKV");

   /** Opens the converter as the picker does; prepares it as the player would, when ms > 0. */
   static TelmeRix open(String path, int ms) throws Exception {
      TelmeRix cutter = Robolectric.buildActivity(TelmeRix.class, new Intent().putExtra("videopath", path)).setup().get();
      if (ms > 0) {
         // addMediaInfo registers the length in ms for this path, so setDataSource and prepare
         // give a prepared player with that duration for the app's listener.
         ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
         MediaPlayer player = new MediaPlayer();
         player.setDataSource(path);
         player.prepare();
         shadowOf(cutter.videoView).getOnPreparedListener().onPrepared(player);
      }
      return cutter;
   }

   /** Taps the format row; the shown popup's entries. */
   static List<TextView> formatMenu(TelmeRix cutter) {
      cutter.findViewById(R.id.rev_format).performClick();
      // The popup's content view is a LinearLayout whose children are the format entries, in
      // order.
      LinearLayout list = (LinearLayout) shadowOf(cutter.getApplication()).getLatestPopupWindow().getContentView();
      List<TextView> entries = new ArrayList<>();
      for (int i = 0; i < list.getChildCount(); i++) {
         entries.add((TextView) list.getChildAt(i));
      }
      return entries;
   }

   static void type(EditText field, String seconds) {
      // The value is committed through the Done editor action, as a keyboard would send it.
      field.setText(seconds);
      field.onEditorAction(EditorInfo.IME_ACTION_DONE);
   }

   @Test
   public void convertsTheTypedRangeToAviAndOpensThePlayer() throws Exception {
      appFolder("Video").mkdirs();
      File clip = makeVideo("Movies/clip.mov", 6);
      TelmeRix cutter = open(clip.getPath(), 6000);
      assertEquals(160, ((BitmapDrawable) cutter.ivScreen.getDrawable()).getBitmap().getWidth());
      formatMenu(cutter).stream().filter(entry -> entry.getText().toString().equals("AVI")).findFirst().get().performClick();
      assertEquals("AVI", cutter.txt_selectformat.getText().toString());
      type(cutter.startTxt, "1");
      type(cutter.endTxt, "4");
      // Typed seconds become thumb positions in ms (1 → 1000, 4 → 4000), and the fields keep the
      // typed text.
      assertEquals(1000, cutter.seekBar.getLeftProgress());
      assertEquals(4000, cutter.seekBar.getRightProgress());
      assertEquals("1", cutter.startTxt.getText().toString());
      assertEquals("4", cutter.endTxt.getText().toString());

      cutter.findViewById(R.id.btn_convert).performClick();
      // Conversion completes asynchronously, so the test waits until the converter finishes
      // itself.
      runUntil(cutter::isFinishing);
      Intent play = shadowOf(cutter).getNextStartedActivity();
      assertEquals(ConvertedVideoViewPlay.class.getName(), play.getComponent().getClassName());
      assertEquals(1, play.getIntExtra("way", 0));
      File out = new File(play.getStringExtra("song"));
      assertEquals(appFolder("Video"), out.getParentFile());
      // The output keeps the source's base name followed by an underscore suffix, and takes the
      // chosen format's extension.
      assertTrue(out.getName(), out.getName().startsWith("clip_") && out.getName().endsWith(".avi"));
      // ffprobe prints "format_name,duration"; the 1 s to 4 s range should give about 3 s, within
      // ±0.3.
      Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "csv=p=0", out.getPath()).start();
      String[] format = new String(probe.getInputStream().readAllBytes()).trim().split(",");
      assertEquals("avi", format[0]);
      assertEquals(3.0, Double.parseDouble(format[1]), 0.3);
   }

   @Test
   public void pickedPictureIsShownTurnedToItsExifOrientation() throws Exception {
      // A 160×120 frame is tagged ROTATE_90, so the shown bitmap must be 120 wide and 160 high,
      // turned a quarter.
      File photo = ffmpeg(external("DCIM/photo.jpg"), "-f", "lavfi", "-i", "testsrc=s=160x120", "-frames:v", "1");
      ExifInterface exif = new ExifInterface(photo.getPath());
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
      exif.saveAttributes();
      TelmeRix cutter = open(external("Movies/clip.mp4").getPath(), 0);
      Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      Uri picked;
      try (Cursor row = cutter.getContentResolver().query(images, new String[]{"_id"}, "_data=?", new String[]{photo.getPath()}, null)) {
         assertTrue(row.moveToFirst());
         picked = ContentUris.withAppendedId(images, row.getLong(0));
      }
      ResolveInfo gallery = new ResolveInfo();
      gallery.activityInfo = new ActivityInfo();
      gallery.activityInfo.packageName = "gallery";
      gallery.activityInfo.name = "gallery.Pick";
      // An activity is registered for ACTION_PICK on images so that the converter's pick intent
      // resolves.
      shadowOf(cutter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, images), gallery);

      cutter.findViewById(R.id.iv_thumb).performClick();
      Intent pick = shadowOf(cutter).getNextStartedActivityForResult().intent;
      assertEquals(Intent.ACTION_PICK, pick.getAction());
      shadowOf(cutter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
      Bitmap shown = ((BitmapDrawable) cutter.ivThumb.getDrawable()).getBitmap();
      assertEquals(120, shown.getWidth());
      assertEquals(160, shown.getHeight());

      // A file holding text instead of image data must leave the thumbnail without a bitmap.
      File broken = external("DCIM/broken.jpg");
      java.nio.file.Files.writeString(broken.toPath(), "no image");
      try (Cursor row = cutter.getContentResolver().query(images, new String[]{"_id"}, "_data=?", new String[]{broken.getPath()}, null)) {
         assertTrue(row.moveToFirst());
         shadowOf(cutter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(images, row.getLong(0))));
      }
      assertNull(((BitmapDrawable) cutter.ivThumb.getDrawable()).getBitmap());
   }

   @Test
   public void formatMenuLeavesOutTheSourceFormat() throws Exception {
      for (String source : FORMATS) {
         TelmeRix cutter = open(external("Movies/clip." + source.toLowerCase()).getPath(), 0);
         List<String> others = new ArrayList<>(FORMATS);
         others.remove(source);
         assertEquals(others, formatMenu(cutter).stream().map(entry -> entry.getText().toString()).toList());
         // The preset is AVI for an MP4 source and MP4 otherwise, and outFormat holds it
         // lower-cased with a leading dot.
         String preset = source.equals("MP4") ? "AVI" : "MP4";
         assertEquals(preset, cutter.txt_selectformat.getText().toString());
         assertEquals("." + preset.toLowerCase(), cutter.outFormat);
      }
   }

   /** Types a value that must be refused: a message, the thumbs kept, the field reset from them. */
   static void refused(TelmeRix cutter, EditText field, String seconds, String reset) {
      // Comparing the latest dialog before and after typing shows that a new message appeared, not
      // an earlier one still open.
      AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
      type(field, seconds);
      AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
      assertNotSame(seconds, before, message);
      assertTrue(message.isShowing());
      assertEquals(seconds, reset, field.getText().toString());
      // 2000 and 5000 are the thumbs set by typing 2 and 5 first, and a refused value must leave
      // them unchanged.
      assertEquals(2000, cutter.seekBar.getLeftProgress());
      assertEquals(5000, cutter.seekBar.getRightProgress());
   }

   @Test
   public void typedStartAndEndAreChecked() throws Exception {
      TelmeRix cutter = open(external("Movies/clip.mp4").getPath(), 6000);
      type(cutter.startTxt, "2");
      type(cutter.endTxt, "5");
      // Refused: empty or blank text; a start of 6 or ends of 0 and 7, which fall outside the 6 s
      // clip or the current range; and 99999999999, which exceeds the int range.
      refused(cutter, cutter.startTxt, "", "2");
      refused(cutter, cutter.startTxt, "6", "2");
      refused(cutter, cutter.startTxt, "99999999999", "2");
      refused(cutter, cutter.endTxt, " ", "5");
      refused(cutter, cutter.endTxt, "0", "5");
      refused(cutter, cutter.endTxt, "7", "5");
      refused(cutter, cutter.endTxt, "99999999999", "5");
   }

   @Test
   public void formatTimeShowsHoursMinutesAndSeconds() {
      // Milliseconds are truncated to whole seconds, so 65999 gives 00:01:05; with false, hours
      // and minutes lose their padding while seconds keep two digits (1:2:05).
      assertEquals("00:00:00", TelmeRix.formatTime(0, true));
      assertEquals("00:01:05", TelmeRix.formatTime(65999, true));
      assertEquals("01:02:05", TelmeRix.formatTime(3725000, true));
      assertEquals("10:00:59", TelmeRix.formatTime(36059000, true));
      assertEquals("1:2:05", TelmeRix.formatTime(3725000, false));
   }
}
