/*
 * Sets up a screen for marking a slice of one media file, passed as the "videopath" extra, and
 * saving it as audio. onCreate reads the path, finds the views and wires listener objects that
 * each receive this activity. setupVideo then loads the file into the VideoView, and
 * togglePlayback plays or pauses it starting from the left handle of the slice seek bar. The
 * output format starts as MP3 (formatId 1, ".mp3"), and addToMediaStore registers a finished file
 * with MediaStore. onPickPhoto, onActivityResult and loadRotatedBitmap let the user choose a
 * gallery picture, and loadAlbumArt shows the album art MediaStore holds for the input file.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.allmodel.MediaInfo;
import com.app.allmodel.VideoSliceSeekBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.util.SelectedMedia;
import com.media.util.MediaPathReader;
import com.popup.menu.MenuEntry;
import com.popup.menu.PopupMenu;

import java.io.File;
import java.io.IOException;

public class ConvertedAudioConvert extends Activity {
    /**
     * Set by setupVideo to the video's duration in padded form from formatTime.
     */
    String durationText;
    Handler uiHandler = new Handler();

    AdView adView;
    boolean isPrepared = false;
    MediaInfo mediaHelper = new MediaInfo();
    EditText endTimeInput;
    String defaultTime = "00";
    PopupMenu formatMenu;

    LinearLayout formatLayout;

    String outputExtension;
    String outputPath;
    Boolean playbackStarted = false;
    int currentPosition = 0;

    int duration;
    TextView startMarkText;
    TextView endMarkText;

    TextView leftPointerText;
    TextView rightPointerText;

    ProgressDialog progressDialog = null;
    ImageButton backButton;
    int startMs = 0;
    int endMs = 0;
    String currentTimeText = "0";
    ImageButton convertButton;
    TextView fileNameText;
    TextView titleText;
    TextView formatText;
    int formatId;

    ImageView albumArtView;



    ImageView screenImageView;
    VideoSliceSeekBar sliceSeekBar;
    EditText startTimeInput;

    ImageButton playButton;
    VideoView videoView;
    String videoPath;
    Bundle extras;
    /**
     * togglePlayback calls scheduleTick on this after playback starts.
     */
    private PlaybackHandler playbackController = new PlaybackHandler(this);
    View.OnTouchListener touchListener = new PauseOnTouchListener(this);


    /**
     * Builds "h:m:ss" from milliseconds, with hours and minutes zero-padded only when padded is
     * true. For example, 3,725,000 ms gives hours 1, minutes 62 and seconds 5, so padded yields
     * "01:02:05" and unpadded yields "1:2:05".
     */
    public static String formatTime(int milliseconds, boolean padded) {
        int hours = milliseconds / 3600000;
        int minutes = milliseconds / 60000;
        // Only whole minutes are subtracted, so seconds is the remainder in 0..59, while minutes
        // still includes the hours and is reduced with % 60 below.
        int seconds = (milliseconds - ((minutes * 60) * 1000)) / 1000;
        String hourPart = (padded && hours < 10 ? "0" : "") + hours + ":";
        String minutePrefix = hourPart;
        if (padded && minutes % 60 < 10) {
            minutePrefix = hourPart + "0";
        }
        String minutePart = minutePrefix + minutes % 60 + ":";
        String secondPrefix = minutePart;
        // Seconds are zero-padded whether or not padded is set.
        if (seconds < 10) {
            secondPrefix = minutePart + "0";
        }
        return secondPrefix + seconds;
    }

    /**
     * Needs videoView and videoPath to be assigned first, which onCreate does before calling this.
     */
    private void setupVideo() {
        videoView.setVideoPath(videoPath);
        try {
            // The early seek is wrapped so that an exception from it does not stop the listener
            // setup below.
            videoView.seekTo(200);
        } catch (Exception e) {
        }
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnTouchListener(new PauseOnTouchListener(this));
        videoView.setOnPreparedListener(new ConvertPreparedListener(this));
        durationText = formatTime(videoView.getDuration(), true);
    }

    /**
     * Each call switches between paused and playing, so the same call serves as both play and
     * pause.
     */
    final void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            // While paused, the slice bar loses its playing marker and is set as not blocked.
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.removePlayingProgress();
            return;
        }
        // Playback always restarts at the left handle's position, not at the point where it was
        // paused.
        videoView.seekTo(sliceSeekBar.getLeftProgress());
        videoView.start();
        sliceSeekBar.setPlayingProgress(sliceSeekBar.getLeftProgress());
        playbackController.scheduleTick();
    }


    /**
     * Registers a saved audio file in MediaStore as a ringtone, choosing the MIME type from the
     * file extension.
     */
    final void addToMediaStore(String path) {
        String mimeType;
        if (path.endsWith(".m4a")) {
            Log.e("", "Select M4A");
            mimeType = "audio/mp4a-latm";
        } else if (path.endsWith(".mp3")) {
            Log.e("", "Select MP3");
            mimeType = "audio/mpeg";
        } else if (path.endsWith(".aac")) {
            Log.e("", "Select AAC");
            mimeType = "audio/aac";
        } else if (path.endsWith(".ogg")) {
            Log.e("", "Select OGG");
            mimeType = "audio/ogg";
        } else {
            mimeType = "audio/mpeg";
        }
        // For "/sdcard/out/song.mp3", fileName is "song.mp3" and title is "song". The name must
        // contain a dot, or substring throws.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        String title = fileName.substring(0, fileName.lastIndexOf("."));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", path);
        contentValues.put("title", title);
        contentValues.put("_size", new File(path).length());
        contentValues.put("mime_type", mimeType);
        contentValues.put("artist", getResources().getString(R.string.app_name));
        contentValues.put("is_ringtone", true);
        contentValues.put("is_notification", false);
        contentValues.put("is_alarm", false);
        contentValues.put("is_music", false);
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(path);
        // Deleting any row with the same _data first leaves only one entry for the path after the
        // insert.
        getContentResolver().delete(contentUriForPath, "_data=?", new String[]{path});
        getApplicationContext().getContentResolver().insert(contentUriForPath, contentValues);
        Log.e("", "===== ** new uri ====" + contentUriForPath);
    }

    /**
     * Decodes an image file and rotates it upright using its EXIF orientation tag. It returns null
     * when the file does not decode.
     */
    public Bitmap loadRotatedBitmap(String path) {
        int orientation;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills options.outWidth and options.outHeight without decoding
        // pixels. Those values give the crop size used at the end.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        // A file that is no readable image gives no bitmap, and so no picture.
        if (bitmap == null) {
            return null;
        }
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the ExifInterface constructor failed, exifInterface is still null here and the image
        // is taken as upright.
        String attribute = exifInterface == null ? null : exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        if (attribute != null) {
            orientation = Integer.parseInt(attribute);
        } else {
            orientation = 1;
        }
        Matrix matrix = new Matrix();
        // EXIF orientation 8 maps to 270°, 3 to 180° and 6 to 90°, and every other value to no
        // rotation. The rotation is about the bitmap's centre.
        matrix.setRotate(orientation == 8 ? 270 : orientation == 3 ? 180 : orientation == 6 ? 90 : 0, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
        // The crop covers the full decoded size, so the whole image is rotated rather than a part
        // of it.
        return Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
    }


    /**
     * Returns the _data column of the first row the query returns for uri, which is the file path
     * MediaStore stores for it.
     */
    public String getRealPathFromUri(Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(columnIndexOrThrow);
    }


    /**
     * Shows the album art of the newest MediaStore audio row whose path contains the given path,
     * and does nothing when no row matches.
     */
    public void loadAlbumArt(Context context, String path) {
        String[] projection = {"_id", MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID};
        // LIKE with % on both sides matches any stored path that contains path. Ordering by _id
        // DESC puts the most recently added row first.
        Cursor managedQuery = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.DATA + " " + " like ?", new String[]{"%" + path + "%"}, " _id DESC");
        Log.e("", "count" + managedQuery.getCount());
        if (managedQuery.moveToFirst()) {
            Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaPathReader.readId(managedQuery));
            managedQuery.getString(managedQuery.getColumnIndex(MediaStore.Audio.Media.DATA));
            Long albumId = managedQuery.getLong(managedQuery.getColumnIndexOrThrow("album_id"));
            Log.e("", "Bitmap" + extras);
            // The art is loaded from the albumart content URI with the row's album_id appended.
            this.screenImageView.setImageURI(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result with data is handled, whatever the request or result code, and the chosen
        // path is also stored in SelectedMedia.imagePath.
        if (intent != null) {
            Uri data = intent.getData();
            Log.e("", "File Path :" + data);
            Log.e("", "Final Image Path :" + getRealPathFromUri(data));
            String imagePath = SelectedMedia.imagePath = getRealPathFromUri(data);
            // If the file does not decode, loadRotatedBitmap returns null and the view is cleared.
            albumArtView.setImageBitmap(loadRotatedBitmap(imagePath));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audioconvert);
        // MP3 is the only entry in the format menu. Its id 1 matches formatId and the ".mp3"
        // extension set below.
        MenuEntry mp3Entry = new MenuEntry(1, "MP3", null);
        // This static flag is reset to true on every creation of the screen.
        durationPending = true;
        formatMenu = new PopupMenu(this, 1);
        formatMenu.addItem(mp3Entry);
        extras = getIntent().getExtras();
        formatId = 1;
        if (extras != null) {
            // The "videopath" extra is required, because videoPath is used unconditionally further
            // down.
            videoPath = extras.getString("videopath");
            Log.e("", "=== videopath" + videoPath);
            mediaHelper.setSource(videoPath);
        }

        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(adRequest);



        sliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
        videoView = (VideoView) findViewById(R.id.videoView);
        screenImageView = (ImageView) findViewById(R.id.ivScreen);
        albumArtView = (ImageView) findViewById(R.id.iv_thumb);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        playButton = (ImageButton) findViewById(R.id.btnPlayVideo);
        leftPointerText = (TextView) findViewById(R.id.left_pointer);
        rightPointerText = (TextView) findViewById(R.id.right_pointer);
        String substring = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        substring.substring(0, substring.lastIndexOf("."));
        formatLayout = (LinearLayout) findViewById(R.id.rev_format);
        fileNameText = (TextView) findViewById(R.id.txt_filename);
        fileNameText.setText(new File(videoPath).getName());
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ConvertBackClickListener(this));
        startMarkText = (TextView) findViewById(R.id.mark_start);
        endMarkText = (TextView) findViewById(R.id.mark_end);
        formatText = (TextView) findViewById(R.id.txt_selectformat);
        formatText.setText("MP3");
        // Called only after videoView is found and videoPath is set, both of which it needs.
        setupVideo();
        outputExtension = ".mp3";
        convertButton = (ImageButton) findViewById(R.id.btn_convert);
        convertButton.setOnClickListener(new SaveClickListener(this));
        // If the album art lookup throws, the exception is swallowed and the screen opens without
        // art.
        try {

            loadAlbumArt(getApplicationContext(), videoPath);
        } catch (Exception e) {

        }

        formatLayout.setOnClickListener(new FormatClickListener(this));
        formatMenu.setOnItemClickListener(new AudioFormatListener(this));
        startTimeInput = (EditText) findViewById(R.id.starttext);
        endTimeInput = (EditText) findViewById(R.id.endtext);
        startTimeInput.setOnEditorActionListener(new StartTimeActionListener(this));
        endTimeInput.setOnEditorActionListener(new EndTimeActionListener(this));
    }


    /**
     * Opens an image picker with request code 1046, and onActivityResult handles the returned
     * picture.
     */
    public void onPickPhoto(View view) {
        // Create intent to Open Image applications like Gallery, Google Photos
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Starting only when some app can handle the pick avoids an ActivityNotFoundException.
        if (galleryIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(galleryIntent, 1046);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Static, so a single value is shared by every instance and is visible to classes outside this
     * one.
     */
    public static boolean durationPending = true;

}
