/*
 * Drives the home activity with Robolectric against files placed in the app's MediaConverter
 * folders on emulated external storage. It checks what each tab lists and which activity each tap,
 * row-menu entry, options item or button starts. Each test creates and dates its files before
 * calling home, which builds a fresh activity. list idles the main looper, then finds a tab's page
 * by the pager's fragment tag, and names reads that page's rows. PlayerTest reuses both helpers.
 * started pops the next launched intent and checks its target and one string extra.
 */
package com.telmerix.android.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2, 3, 4, 5 and 13: the home screen's tabs, row menus, options menu and add button; the settings. */
public class HomeTest extends AppTest {

   /**
    * createNewFile leaves an existing file alone, and the modified time is a fixed base plus the
    * given seconds, so tests set the row order; for example, second 2 gives 1600000002000 ms,
    * newer than second 1.
    */
   static File touch(File file, int second) throws Exception {
      file.createNewFile();
      file.setLastModified(1600000000000L + second * 1000L);
      return file;
   }

   /**
    * setup() runs create, start and resume, so the returned activity has already built its pager
    * and tabs.
    */
   static AndroidHomeConverter home() {
      return Robolectric.buildActivity(AndroidHomeConverter.class).setup().get();
   }

   static ListView list(AndroidHomeConverter home, int tab) {
      // Idling first lets queued main-thread work run before the lookup; the tag follows the pager
      // adapter's "android:switcher:<pager id>:<position>" scheme, where tab 0 is the video page
      // and tab 1 the audio page.
      shadowOf(Looper.getMainLooper()).idle();
      return (ListView) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView().findViewById(R.id.file_list);
   }

   static List<String> names(ListView list) {
      List<String> names = new ArrayList<String>();
      // Each item's toString is compared, and for these lists it yields the file name, as the
      // assertions on "clip.mp4" show.
      for (int i = 0; i < list.getCount(); i++)
         names.add(list.getItemAtPosition(i).toString());
      return names;
   }

   /** Long-presses the row, then taps the row menu's entry: 0 Edit, 1 Delete, 2 Share. */
   static void rowMenu(ListView list, int row, int entry) {
      // performLongClick returns true only when a handler consumed the press, so a row without a
      // long-press menu fails here; the popup is the latest one the application showed, and its
      // content view's children are the entries in order.
      assertTrue(list.getChildAt(row).performLongClick());
      PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      ((ViewGroup) popup.getContentView()).getChildAt(entry).performClick();
      // Tapping an entry must also dismiss its popup.
      assertFalse(popup.isShowing());
   }

   static Intent started(Activity from, Class<?> type, String key, String value) {
      // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
      // check launches in order; a null value asserts that the key is absent, as the add-button
      // test does with "-".
      Intent intent = shadowOf(from).getNextStartedActivity();
      assertEquals(type.getName(), intent.getComponent().getClassName());
      assertEquals(value, intent.getStringExtra(key));
      return intent;
   }

   static Uri rowUri(Uri table, File file) {
      // The file is matched by its _data path and the content URI is built from the row's _id;
      // null when no row matches, which the delete test uses to show the listing is gone.
      try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(table, new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null)) {
         return row.moveToFirst() ? ContentUris.withAppendedId(table, row.getLong(0)) : null;
      }
   }

   @Test
   public void homeMakesItsFoldersAndListsTheConvertedFiles() {
      // A first build, made before any file exists, must leave all three folders in place.
      home();
      for (String folder : new String[]{"MediaConverter", "MediaConverter/Video", "MediaConverter/Audio"})
         assertTrue(folder, new File(Environment.getExternalStorageDirectory(), folder).isDirectory());
      makeVideo("MediaConverter/Video/clip.mp4", 1);
      makeAudio("MediaConverter/Audio/song.mp3", 1);
      // A second activity is built so that the files made after the first one are read.
      AndroidHomeConverter home = home();
      assertEquals(List.of("clip.mp4"), names(list(home, 0)));
      assertEquals(List.of("song.mp3"), names(list(home, 1)));
   }

   @Test
   public void tapOpensThatKindsPlayer() throws Exception {
      File video = touch(appFolder("Video/v.mp4"), 1);
      File audio = touch(appFolder("Audio/a.mp3"), 1);
      AndroidHomeConverter home = home();
      ListView videos = list(home, 0), audios = list(home, 1);
      videos.performItemClick(videos.getChildAt(0), 0, 0);
      // An open from a home row sends the path under "song" and way 0; the converter tests expect
      // way 1 after a conversion.
      assertEquals(0, started(home, ConvertedVideoViewPlay.class, "song", video.getPath()).getIntExtra("way", -1));
      audios.performItemClick(audios.getChildAt(0), 0, 0);
      assertEquals(0, started(home, AudioViewPlay.class, "song", audio.getPath()).getIntExtra("way", -1));
   }

   @Test
   public void editOpensThatKindsConverter() throws Exception {
      File video = touch(appFolder("Video/v.mp4"), 1);
      File audio = touch(appFolder("Audio/a.mp3"), 1);
      AndroidHomeConverter home = home();
      rowMenu(list(home, 0), 0, 0);
      started(home, TelmeRix.class, "videopath", video.getPath());
      rowMenu(list(home, 1), 0, 0);
      // Both tabs' Edit entries pass the path under "videopath", but the audio tab opens the audio
      // converter.
      started(home, ConvertedAudioConvert.class, "videopath", audio.getPath());
   }

   @Test
   public void deleteRemovesTheFileItsRowAndItsListing() throws Exception {
      File older = touch(appFolder("Audio/older.mp3"), 1);
      File newer = touch(appFolder("Audio/newer.mp3"), 2);
      AndroidHomeConverter home = home();
      // Row 0 is newer.mp3 because rows run newest first (second 2 against 1), so deleting row 0
      // must remove it from disk, from the media store and from the tab, and leave older.mp3.
      rowMenu(list(home, 1), 0, 1);
      assertFalse(newer.exists());
      assertEquals(null, rowUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newer));
      assertTrue(older.exists());
      assertEquals(List.of("older.mp3"), names(list(home, 1)));
   }

   @Test
   public void shareOffersTheRowsUriInAChooser() throws Exception {
      File video = touch(appFolder("Video/v.mp4"), 1);
      AndroidHomeConverter home = home();
      // Entry 2 shares by MediaStore content URI, not by file path.
      rowMenu(list(home, 0), 0, 2);
      Intent chooser = shadowOf(home).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, share.getAction());
      assertEquals(rowUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video), share.getParcelableExtra(Intent.EXTRA_STREAM));
   }

   @Test
   public void optionsMenuRatesTellsAFriendAndOpensSettings() {
      AndroidHomeConverter home = home();
      String page = "details?id=" + home.getPackageName();
      shadowOf(Looper.getMainLooper()).idle();
      Menu options = home.toolbar.getMenu();
      assertEquals(3, options.size());
      for (int i = 0; i < 3; i++)
         assertEquals(new String[]{"Rate us", "Tell a friend", "Settings"}[i], options.getItem(i).getTitle().toString());
      assertTrue(shadowOf(home).clickMenuItem(R.id.action_rateus));
      Intent rate = shadowOf(home).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, rate.getAction());
      assertEquals("market://" + page, rate.getDataString());
      shadowOf(home).clickMenuItem(R.id.action_friend);
      // Tell a friend is also wrapped in a chooser, so the text intent is read from its
      // EXTRA_INTENT.
      Intent tell = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("text/plain", tell.getType());
      assertEquals("https://play.google.com/store/apps/" + page, tell.getStringExtra(Intent.EXTRA_TEXT));
      shadowOf(home).clickMenuItem(R.id.action_settings);
      next(home, AppSettings.class);
   }

   @Test
   public void addButtonOpensTheDevicesMediaOfTheShownTab() {
      AndroidHomeConverter home = home();
      // The video tab is shown first, so the button opens the video picker; after the audio tab is
      // tapped, the same button opens the audio picker.
      home.addButton.performClick();
      started(home, ConvertedSelectVideo.class, "-", null);
      ((ViewGroup) home.tabs.getChildAt(0)).getChildAt(1).performClick();
      home.addButton.performClick();
      started(home, ConvertedSelectAudio.class, "-", null);
   }

   @Test
   public void settingsShowsTheFolderRatesAndCloses() {
      AndroidHomeConverter home = home();
      shadowOf(home).clickMenuItem(R.id.action_settings);
      AppSettings settings = next(home, AppSettings.class);
      // The label is the app's root folder prefixed with "Path :- ".
      assertEquals("Path :- " + new File(Environment.getExternalStorageDirectory(), "MediaConverter").getPath(), ((TextView) settings.findViewById(R.id.txt_path)).getText().toString());
      assertTrue(settings.androidCheckBox.isChecked());
      settings.rateUsView.performClick();
      assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
      settings.backButton.performClick();
      assertTrue(settings.isFinishing());
   }

   @Test
   public void tabsListOnlyTheAppsOwnFilesNewestFirst() throws Exception {
      // Only the two mp4 files in Video and the mp3 in Audio may appear; the root-level x.mp4, the
      // mp4 in Audio, files in Movies and Music, and the Backup look-alike folders are all left
      // out, although they are newest (second 4).
      touch(appFolder("Video/old.mp4"), 1);
      touch(appFolder("Video/new.mp4"), 3);
      touch(appFolder("Audio/a.mp3"), 2);
      touch(appFolder("x.mp4"), 4);
      touch(appFolder("Audio/v.mp4"), 4);
      touch(external("Movies/m.mp4"), 4);
      touch(external("Music/m.mp3"), 4);
      touch(external("Backup/MediaConverter/Video/b.mp4"), 4);
      touch(external("Backup/MediaConverter/Audio/b.mp3"), 4);
      AndroidHomeConverter home = home();
      // new.mp4 (second 3) comes before old.mp4 (second 1).
      assertEquals(List.of("new.mp4", "old.mp4"), names(list(home, 0)));
      assertEquals(List.of("a.mp3"), names(list(home, 1)));
      assertEquals("Video", home.pager.getAdapter().getPageTitle(0));
      assertEquals("Audio", home.pager.getAdapter().getPageTitle(1));
   }
}
