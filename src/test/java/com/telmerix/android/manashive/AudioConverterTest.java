/*
 * Drives ConvertedAudioConvert against real files. open starts the activity on a path and feeds
 * the view's prepared listener a shadow player of the given length. type imitates pressing Done in
 * a field, and probe reads one ffprobe entry of a file. The tests check the saved cut end to end,
 * that refused times leave both thumbs alone, and that a picture that will not decode gives an
 * empty bitmap.
 */
package com.telmerix.android.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 9: the audio converter, its typed-time checks, its format ids and the cut's container per extension. */
public class AudioConverterTest extends AppTest {

   /** Opens the converter on the file as the picker does, and prepares it as the host would. */
   static ConvertedAudioConvert open(File song, int ms) throws Exception {
      ConvertedAudioConvert convert = Robolectric.buildActivity(ConvertedAudioConvert.class, new Intent().putExtra("videopath", song.getPath())).setup().get();
      // ShadowMediaPlayer needs media info for the path before prepare: here a duration of ms and
      // no preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
      MediaPlayer player = new MediaPlayer();
      player.setDataSource(song.getPath());
      player.prepare();
      // Calling the view's own prepared listener hands the player's duration to the converter, as
      // the real view would once ready.
      shadowOf(convert.videoView).getOnPreparedListener().onPrepared(player);
      return convert;
   }

   static void type(EditText input, String seconds) {
      input.setText(seconds);
      // Sending Done through onEditorAction runs the field's editor action listener, as the
      // keyboard's Done key would.
      input.onEditorAction(EditorInfo.IME_ACTION_DONE);
   }

   static String probe(File file, String entry) throws Exception {
      Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", file.getPath()).start();
      // csv=p=0 prints the bare value, such as a duration in seconds.
      return new String(ffprobe.getInputStream().readAllBytes()).trim();
   }

   @Test
   public void saveCutsTheTypedRangeIntoTheAudioFolderAndOpensThePlayer() throws Exception {
      File audio = appFolder("Audio");
      audio.mkdirs(); // as the home screen makes it on start
      // The input is PCM WAV, so an mp3 codec in the result shows the cut was re-encoded.
      ConvertedAudioConvert convert = open(ffmpeg(external("Recordings/song.wav"), "-f", "lavfi", "-i", "sine=d=8", "-c:a", "pcm_s16le"), 8000);
      type(convert.startTimeInput, "1");
      type(convert.endTimeInput, "5");
      // Typed seconds become slider milliseconds: 1 gives 1000 and 5 gives 5000.
      assertEquals(1000, convert.sliceSeekBar.getLeftProgress());
      assertEquals(5000, convert.sliceSeekBar.getRightProgress());
      convert.findViewById(R.id.btn_convert).performClick();
      // A condition that never holds can only end in ExitTrapped, thrown when the app calls
      // System.exit. A stall ends in the timeout's AssertionError instead.
      assertThrows(ExitTrapped.class, () -> runUntil(() -> false));
      File[] cuts = audio.listFiles();
      assertEquals(1, cuts.length);
      assertTrue(cuts[0].getName().matches("song_\\d+\\.mp3"));
      // A range of 1 to 5 gives 4 seconds, with 0.2 seconds of slack for encoder padding.
      assertEquals(4, Double.parseDouble(probe(cuts[0], "format=duration")), 0.2);
      assertEquals("mp3", probe(cuts[0], "stream=codec_name"));
      try (Cursor row = convert.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"artist"}, "_data=?", new String[]{cuts[0].getPath()}, null)) {
         assertTrue(row.moveToFirst());
         // The inserted media row's artist is the app name.
         assertEquals(convert.getString(R.string.app_name), row.getString(0));
      }
      Intent player = shadowOf(convert).getNextStartedActivity();
      assertEquals(AudioViewPlay.class.getName(), player.getComponent().getClassName());
      assertEquals(cuts[0].getPath(), player.getStringExtra("song"));
      // The player gets the cut's path as "song" and a "way" of 1.
      assertEquals(1, player.getIntExtra("way", 0));
      assertTrue(convert.isFinishing());
   }

   @Test
   public void typedTimesThatAreEmptyZeroOrPastTheEndAreRefused() throws Exception {
      ConvertedAudioConvert convert = open(makeAudio("Music/checks.mp3", 8), 8000);
      EditText start = convert.startTimeInput, end = convert.endTimeInput;
      // Each row holds the field, the typed text, the expected message and the text the field
      // resets to. Resets come from the thumbs: 0 for start and 8 for end (8000 ms). 99999999999
      // is too big for an int.
      Object[][] refused = {{start, "", "Enter the Start Time !", "0"}, {start, "8", "Sorry .....", "0"}, {start, "9", "Sorry .....", "0"}, {start, "99999999999", "Sorry .....", "0"},
            {end, "", "Enter the End Time !", "8"}, {end, "0", "Sorry .....", "8"}, {end, "9", "Sorry .....", "8"}, {end, "99999999999", "Sorry .....", "8"}};
      for (Object[] c : refused) {
         type((EditText) c[0], (String) c[1]);
         AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
         assertTrue(dialog.isShowing());
         assertEquals(c[2], shadowOf(dialog).getMessage().toString());
         assertEquals(c[3], ((EditText) c[0]).getText().toString());
         // Both thumbs stay at 0 and 8000 after every refusal.
         assertEquals(0, convert.sliceSeekBar.getLeftProgress());
         assertEquals(8000, convert.sliceSeekBar.getRightProgress());
         dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
         // Idling lets the dismiss take effect before it is checked.
         shadowOf(Looper.getMainLooper()).idle();
         assertFalse(dialog.isShowing());
      }
   }

   @Test
   public void aPickedFileThatIsNoPictureLeavesThePictureEmpty() throws Exception {
      File broken = external("DCIM/broken.jpg");
      // The file holds text, not image data.
      java.nio.file.Files.writeString(broken.toPath(), "no image");
      ConvertedAudioConvert convert = open(makeAudio("Music/cover.mp3", 1), 1000);
      // The first image row's _id builds the uri that is handed back as the picked picture.
      try (Cursor row = convert.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
         assertTrue(row.moveToFirst());
         // Delivers the pick with request code 1046 and RESULT_OK, as a picker's return would.
         convert.onActivityResult(1046, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0))));
      }
      // The view holds a BitmapDrawable whose bitmap is null.
      assertNull(((BitmapDrawable) convert.albumArtView.getDrawable()).getBitmap());
   }

   @Test
   public void formatIdsSetTheExtensionAndLabelAndAnUnknownIdKeepsTheChoice() throws Exception {
      ConvertedAudioConvert convert = open(makeAudio("Music/formats.mp3", 1), 1000);
      String[] labels = {"MP3", "WAV", "FLAC", "AAC", "M4A", "WMA", "OPUS", "AIFF", "OGG"};
      AudioFormatListener formats = new AudioFormatListener(convert);
      // Ids 1 to 9 map to the labels in order; for example, id 4 gives .aac and AAC.
      for (int id = 1; id <= 9; id++) {
         formats.onItemClick(convert.formatMenu, 0, id);
         assertEquals("." + labels[id - 1].toLowerCase(), convert.outputExtension);
         assertEquals(labels[id - 1], convert.formatText.getText().toString());
      }
      // Id 10 matches no format, so the last choice, OGG, stays.
      formats.onItemClick(convert.formatMenu, 0, 10);
      assertEquals(".ogg", convert.outputExtension);
      assertEquals("OGG", convert.formatText.getText().toString());
      convert.formatLayout.performClick();
      ViewGroup menu = (ViewGroup) shadowOf(convert.getApplication()).getLatestPopupWindow().getContentView();
      // The popup shown by the format row has one child, and clicking it picks MP3.
      assertEquals(1, menu.getChildCount());
      menu.getChildAt(0).performClick();
      assertEquals(".mp3", convert.outputExtension);
      assertEquals("MP3", convert.formatText.getText().toString());
   }

   @Test
   public void theCutHasTheContainerItsExtensionNames() throws Exception {
      ConvertedAudioConvert convert = open(makeAudio("Music/tiny.mp3", 2), 2000);
      // Each pair is an extension and the format_name ffprobe reports for it. .opus is expected in
      // an ogg container.
      String[][] cases = {{".opus", "ogg"}, {".aiff", "aiff"}, {".ogg", "ogg"}, {".mp3", "mp3"}};
      for (String[] c : cases) {
         convert.outputExtension = c[0];
         convert.outputPath = appFolder("Audio/cut" + c[0]).getPath();
         // runCut is called directly on the test thread, so the file exists once it returns.
         new AudioCutTask(convert).runCut();
         // The extension is the failure message, so it names the case that failed.
         assertEquals(c[0], c[1], probe(new File(convert.outputPath), "format=format_name"));
      }
   }
}
