// Stand-in for the device's media store (the ContentProvider of authority "media"): Robolectric has none;
// only what this app calls (query, insert, delete on the audio, video and images tables; a row's type
// and a video's thumbnail).
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The media files on the external storage, one in-memory SQLite table per kind (audio, video, images).
 * Before a query the table catches up with the storage: a file not yet listed gets a row (oldest file
 * first, so the newest has the highest _id), a row whose file is gone is dropped. A delete removes the
 * matching rows and their files; it works on the rows already listed, as a device's store does before its
 * scanner has seen a new file (so the app's delete-then-insert of a file it has just written keeps it).
 */
public class MediaStoreProvider extends ContentProvider {

   private static final Map<String, List<String>> EXTENSIONS = Map.of(
         "audio", List.of("mp3", "wav", "m4a", "aac", "ogg", "flac", "wma", "opus", "aiff", "amr"),
         "video", List.of("mp4", "avi", "mpg", "mov", "mpeg", "flv", "wmv", "mkv", "3gp", "webm"),
         "images", List.of("jpg", "jpeg", "png", "gif", "bmp", "webp"));

   private SQLiteDatabase db;

   @Override
   public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      for (String kind : EXTENSIONS.keySet()) {
         db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
               + " _display_name TEXT, title TEXT, _size INTEGER, duration INTEGER, date_added INTEGER,"
               + " datetaken INTEGER, album TEXT, album_id INTEGER, mime_type TEXT, artist TEXT,"
               + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
      }
      return true;
   }

   /** The table named by the segment after the volume: content://media/external/audio/media. */
   private static String kind(Uri uri) {
      String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
      if (!EXTENSIONS.containsKey(kind)) {
         throw new IllegalArgumentException("Unknown URI " + uri);
      }
      return kind;
   }

   /** The caller's selection, narrowed to the row when the URI ends with an id (…/media/12). */
   private static String where(Uri uri, String selection) {
      if (uri.getPathSegments().size() < 4) {
         return selection;
      }
      return (selection == null ? "" : "(" + selection + ") AND ") + "_id=?";
   }

   private static String[] whereArgs(Uri uri, String[] selectionArgs) {
      if (uri.getPathSegments().size() < 4) {
         return selectionArgs;
      }
      List<String> args = new ArrayList<>(selectionArgs == null ? List.of() : List.of(selectionArgs));
      args.add(uri.getLastPathSegment());
      return args.toArray(new String[0]);
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      String kind = kind(uri);
      sync(kind);
      return db.query(kind, projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      String kind = kind(uri);
      ContentValues row = describe(new File(values.getAsString("_data")), kind);
      row.putAll(values);
      return ContentUris.withAppendedId(uri, db.insert(kind, null, row));
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      String kind = kind(uri);
      String where = where(uri, selection);
      String[] args = whereArgs(uri, selectionArgs);
      try (Cursor rows = db.query(kind, new String[]{"_data"}, where, args, null, null, null)) {
         while (rows.moveToNext()) {
            new File(rows.getString(0)).delete();
         }
      }
      return db.delete(kind, where, args);
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      // Changes nothing and reports 0 rows, unlike a device's store, which updates the matching
      // rows.
      return 0;
   }

   /** A row's MIME type, as a device's store answers it; none for a table. */
   @Override
   public String getType(Uri uri) {
      if (uri.getPathSegments().size() < 4) {
         return null;
      }
      try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
         return row.moveToFirst() ? row.getString(0) : null;
      }
   }

   /** A video row's thumbnail (what ContentResolver.loadThumbnail asks for): its first frame, made by ffmpeg. */
   @Override
   public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal)
         throws FileNotFoundException {
      if (!kind(uri).equals("video") || uri.getPathSegments().size() < 4) {
         // Only video rows get a thumbnail here; a device's store also makes them for images and
         // audio.
         return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
      }
      try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
         if (!row.moveToFirst()) {
            throw new FileNotFoundException("No row " + uri);
         }
         File frame = File.createTempFile("frame", ".png");
         frame.deleteOnExit();
         Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", row.getString(0), "-frames:v", "1", frame.getPath())
               .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
         if (ffmpeg.waitFor() != 0) {
            throw new FileNotFoundException("No frame of " + row.getString(0));
         }
         return new AssetFileDescriptor(ParcelFileDescriptor.open(frame, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
      } catch (IOException | InterruptedException e) {
         throw new FileNotFoundException(e.toString());
      }
   }

   /** Drops the rows whose file is gone and adds a row for each media file of this kind not yet listed. */
   private void sync(String kind) {
      Set<String> listed = new HashSet<>();
      List<String> gone = new ArrayList<>();
      try (Cursor rows = db.query(kind, new String[]{"_id", "_data"}, null, null, null, null, null)) {
         while (rows.moveToNext()) {
            if (new File(rows.getString(1)).exists()) {
               listed.add(rows.getString(1));
            } else {
               gone.add(rows.getString(0));
            }
         }
      }
      for (String id : gone) {
         db.delete(kind, "_id=?", new String[]{id});
      }
      List<File> files = new ArrayList<>();
      walk(Environment.getExternalStorageDirectory(), files);
      files.sort(Comparator.comparingLong(File::lastModified));
      for (File file : files) {
         if (!listed.contains(file.getPath()) && EXTENSIONS.get(kind).contains(extension(file))) {
            db.insert(kind, null, describe(file, kind));
         }
      }
   }

   private static void walk(File dir, List<File> out) {
      File[] children = dir.listFiles();
      if (children == null) {
         return;
      }
      for (File child : children) {
         if (child.isDirectory()) {
            walk(child, out);
         } else {
            out.add(child);
         }
      }
   }

   private static String extension(File file) {
      String name = file.getName();
      return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
   }

   /** The row a device's scanner would make for the file. */
   private static ContentValues describe(File file, String kind) {
      String name = file.getName();
      String parent = file.getParent() == null ? "" : file.getParent();
      ContentValues row = new ContentValues();
      row.put("_data", file.getPath());
      row.put("_display_name", name);
      row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
      row.put("_size", file.length());
      row.put("duration", kind.equals("images") ? 0 : duration(file));
      row.put("date_added", file.lastModified() / 1000);
      row.put("datetaken", file.lastModified());
      row.put("album", new File(parent).getName());
      row.put("album_id", parent.hashCode() & 0x7fffffff);
      String ext = extension(file);
      // Built from the extension alone, so mkv gives video/mkv where a device's store records
      // video/x-matroska.
      row.put("mime_type", (kind.equals("images") ? "image" : kind) + "/" + (ext.equals("jpg") ? "jpeg" : ext));
      return row;
   }

   /** The duration in ms that ffprobe reports, 0 if it reports none. */
   private static long duration(File file) {
      try {
         Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
               "-of", "csv=p=0", file.getPath()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
         String line;
         try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            line = out.readLine();
         }
         process.waitFor();
         return Math.round(Double.parseDouble(line.trim()) * 1000);
      } catch (Exception e) {
         return 0;
      }
   }
}
