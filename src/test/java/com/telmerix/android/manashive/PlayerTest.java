/*
 * Runs both players, which share view ids, through one full scenario each, plus the delete dialog,
 * the AIFF case and playback completion. open starts a player with the path under "song" and its
 * origin under "way". prepare and playAndDrag call the VideoView shadow's listeners and the
 * activity's seek-bar callback directly, so the scenario runs without decoding any media. rows
 * counts the media store entries for the file, so a delete is checked in the media store as well
 * as on disk. TYPES lists the players in home-tab order, so a type's index is its tab.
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
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 11 and 12: the video and audio players; the AIFF panel, delete's "way" values, the reset at the end. */
public class PlayerTest extends AppTest {
   static final List<Class<? extends Activity>> TYPES = List.of(ConvertedVideoViewPlay.class, AudioViewPlay.class);

   static Activity open(Class<? extends Activity> type, File file, int way) {
      return Robolectric.buildActivity(type, new Intent().putExtra("song", file.getPath()).putExtra("way", way)).setup().get();
   }

   /** As the host prepares: the view knows the duration, then tells the app's listener. */
   static VideoView prepare(Activity player) {
      VideoView video = player.findViewById(R.id.videoView);
      // The duration is set before the callback so the player reads 3000 ms, shown as 00:03.
      shadowOf(video).setDuration(3000);
      shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
      return video;
   }

   static String text(Activity player, int id) {
      return ((TextView) player.findViewById(id)).getText().toString();
   }

   static int icon(Activity player) {
      // Reads the resource the play button's background was made from, which tells r_play from
      // r_pause.
      return shadowOf(player.findViewById(R.id.btnPlayVideo).getBackground()).getCreatedFromResId();
   }

   /** Plays, then drags to 2 s as the seek bar tells a user's drag. */
   static SeekBar playAndDrag(Activity player) {
      SeekBar bar = player.findViewById(R.id.sbVideo);
      player.findViewById(R.id.btnPlayVideo).performClick();
      ((SeekBar.OnSeekBarChangeListener) player).onProgressChanged(bar, 2000, true);
      return bar;
   }

   static int rows(Activity player, Uri table, File file) {
      // A null projection returns all columns; only the row count is used.
      try (Cursor rows = player.getContentResolver().query(table, null, "_data=?", new String[]{file.getPath()}, null)) {
         return rows.getCount();
      }
   }

   static void delete(Activity player, int button) {
      player.findViewById(R.id.btn_delete).performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // Both players show this exact confirmation; the button argument picks confirm or cancel.
      assertEquals("Are you sure you want to delete this file ?", shadowOf(dialog).getMessage().toString());
      dialog.getButton(button).performClick();
   }

   static void assertWentHome(Activity player) {
      Intent home = shadowOf(player).getNextStartedActivity();
      assertEquals(AndroidHomeConverter.class.getName(), home.getComponent().getClassName());
      // The home intent must carry exactly NEW_TASK and CLEAR_TASK, so home replaces the existing
      // task.
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
   }

   /** Opened from home: plays, seeks, pauses, shares, goes back; opened again from its tab, deletes, and the tab drops it. */
   static void playShareBackDelete(Class<? extends Activity> type, File file, Uri table) {
      Activity player = open(type, file, 0);
      // Only the audio player has the path panel, and it stays hidden for a non-AIFF file.
      if (player instanceof AudioViewPlay) {
         assertEquals(View.GONE, player.findViewById(R.id.lnr_path).getVisibility());
      }
      VideoView video = prepare(player);
      assertEquals("00:00", text(player, R.id.tvStartVideo));
      assertEquals("00:03", text(player, R.id.tvEndVideo));
      SeekBar bar = playAndDrag(player);
      assertTrue(video.isPlaying());
      assertEquals(R.mipmap.r_pause, icon(player));
      assertEquals(2000, video.getCurrentPosition());
      // Advancing the clock 200 ms lets the player's scheduled progress update move the bar and
      // the start label to 2 s.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      assertEquals(2000, bar.getProgress());
      assertEquals("00:02", text(player, R.id.tvStartVideo));
      player.findViewById(R.id.btnPlayVideo).performClick();
      assertFalse(video.isPlaying());
      assertEquals(R.mipmap.r_play, icon(player));
      player.findViewById(R.id.btn_share).performClick();
      Intent chooser = shadowOf(player).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
      try (Cursor row = player.getContentResolver().query(shared, new String[]{"_data"}, null, null, null)) {
         // The shared URI must be a row of this kind's media table that points at the played file.
         assertTrue(shared.toString().startsWith(table.toString()) && row.moveToFirst());
         assertEquals(file.getPath(), row.getString(0));
      }
      // Back from a way-0 player starts home and then exits the app, which surfaces here as
      // ExitTrapped.
      assertThrows(ExitTrapped.class, () -> player.findViewById(R.id.btn_back).performClick());
      assertWentHome(player);

      // Home is kept as a controller so it can be stopped while the player deletes, then restarted
      // to read the folder again.
      ActivityController<AndroidHomeConverter> home = Robolectric.buildActivity(AndroidHomeConverter.class).setup();
      ListView tab = HomeTest.list(home.get(), TYPES.indexOf(type));
      assertEquals(List.of(file.getName()), HomeTest.names(tab));
      tab.performItemClick(tab.getChildAt(0), 0, 0);
      Activity again = next(home.get(), type);
      home.pause().stop();
      assertEquals(1, rows(again, table, file));
      delete(again, AlertDialog.BUTTON_POSITIVE);
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(file.exists());
      assertEquals(0, rows(again, table, file));
      assertTrue(again.isFinishing());
      // From home (way 0), a confirmed delete only finishes the player; unlike way 1, no activity
      // is started.
      assertNull(shadowOf(again).getNextStartedActivity());
      home.restart().start().resume();
      assertEquals(List.of(), HomeTest.names(HomeTest.list(home.get(), TYPES.indexOf(type))));
   }

   @Test
   public void videoPlayerPlaysSharesGoesBackAndDeletes() {
      playShareBackDelete(ConvertedVideoViewPlay.class, makeVideo("MediaConverter/Video/clip.mp4", 3), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
   }

   @Test
   public void audioPlayerPlaysSharesGoesBackAndDeletes() {
      playShareBackDelete(AudioViewPlay.class, makeAudio("MediaConverter/Audio/song.mp3", 3), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
   }

   @Test
   public void anAiffFileShowsItsPathPanelInPlaceOfThePlayer() {
      File aiff = makeAudio("MediaConverter/Audio/tone.aiff", 1);
      Activity player = open(AudioViewPlay.class, aiff, 0);
      assertEquals(View.VISIBLE, player.findViewById(R.id.lnr_path).getVisibility());
      assertEquals(View.GONE, player.findViewById(R.id.lnr_main).getVisibility());
      assertEquals(View.GONE, player.findViewById(R.id.lnr_player).getVisibility());
      assertEquals(aiff.getPath(), text(player, R.id.txt_filepath));
   }

   @Test
   public void deleteKeepsTheFileOnCancelAndFromTheConverterGoesHomeAndExits() {
      File[] files = {makeVideo("MediaConverter/Video/cut.mp4", 1), makeAudio("MediaConverter/Audio/cut.mp3", 1)};
      for (int i = 0; i < 2; i++) {
         // way 1 marks a player opened after a conversion; cancelling must keep the file and the
         // player, and confirming deletes the file, finishes the player and goes home.
         Activity player = open(TYPES.get(i), files[i], 1);
         delete(player, AlertDialog.BUTTON_NEGATIVE);
         shadowOf(Looper.getMainLooper()).idle();
         assertTrue(files[i].exists());
         assertFalse(player.isFinishing());
         delete(player, AlertDialog.BUTTON_POSITIVE);
         shadowOf(Looper.getMainLooper()).idle(); // the app's catch swallows the trapped exit
         assertFalse(files[i].exists());
         assertTrue(player.isFinishing());
         assertWentHome(player);
      }
   }

   @Test
   public void completionResetsThePlayerToTheStart() {
      File[] files = {makeVideo("MediaConverter/Video/end.mp4", 3), makeAudio("MediaConverter/Audio/end.mp3", 3)};
      for (int i = 0; i < 2; i++) {
         Activity player = open(TYPES.get(i), files[i], 0);
         VideoView video = prepare(player);
         SeekBar bar = playAndDrag(player);
         // Completion must return the bar, the position and the label to zero and show play; the
         // next tap must start again, as the pause icon shows.
         shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
         assertEquals(0, bar.getProgress());
         assertEquals(0, video.getCurrentPosition());
         assertEquals("00:00", text(player, R.id.tvStartVideo));
         assertEquals(R.mipmap.r_play, icon(player));
         player.findViewById(R.id.btnPlayVideo).performClick();
         assertEquals(R.mipmap.r_pause, icon(player));
      }
   }
}
