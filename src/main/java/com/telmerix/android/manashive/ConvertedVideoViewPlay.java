/*
 * Plays back a saved file whose path comes in the "song" extra and shows its name and path, with
 * buttons to delete and share it. onCreate first looks up the file's MediaStore video and audio
 * URIs into videoUri and audioUri, and asks the media scanner to index the file. It then loads the
 * file into the VideoView, with prepared, error and completion listeners that receive this
 * activity. The seek bar reports to this activity, and user moves seek the video and update the
 * elapsed-time text through formatDuration.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.util.MediaPathReader;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ConvertedVideoViewPlay extends Activity implements SeekBar.OnSeekBarChangeListener {

    TextView startTimeText;
    TextView endTimeText;
    TextView titleText;
    TextView filePathText;
    TextView fileNameText;
    ImageButton backButton;
    ImageButton shareButton;
    ImageButton deleteButton;
    ImageButton playButton;
    int playWay;
    VideoView videoView;
    SeekBar seekBar;
    Bundle extras;
    String songPath = "";


    int duration = 0;
    Handler handler = new Handler();
    /**
     * Set by findVideoUri, and left null when no MediaStore video row matches.
     */
    Uri videoUri;
    /**
     * Set by findAudioUri, and left null when no MediaStore audio row matches.
     */
    Uri audioUri;
    boolean isPlayingFlag = false;
    AdView adView;

    /**
     * Gives "mm:ss" with seconds as the remainder after whole minutes, and minutes are not wrapped
     * at 60. For example, 125,000 ms gives "02:05", and 3,725,000 ms gives "62:05".
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }


    View.OnClickListener playClickListener = new PlayPauseClickListener(this);


    Runnable progressUpdater = new ProgressUpdater(this);

    /**
     * Asks for confirmation and only then runs DeleteConfirmListener. Cancel and tapping outside
     * both close the dialog.
     */
    public void showDeleteDialog() {
        new AlertDialog.Builder(this).setMessage("Are you sure you want to delete this file ?").setPositiveButton("Delete", new DeleteConfirmListener(this)).setNegativeButton("Cancel", new CancelDialogListener(this)).setCancelable(true).show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            startTimeText.setText("" + formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    /**
     * Walks every audio row whose path contains path, overwriting audioUri each time. Because the
     * rows are sorted by _id DESC, the value that remains is the URI of the matching row with the
     * lowest _id.
     */
    public void findAudioUri(Context context, String path) {
        Cursor query = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA, "_id"}, MediaStore.Audio.Media.DATA + " " + " like ?", new String[]{"%" + path + "%"}, " _id DESC");
        int count = query.getCount();
        Log.e("", "count" + count);
        if (count > 0) {
            query.moveToFirst();
            for (int index = 0; index < count; index++) {
                Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaPathReader.readId(query));
                Log.e("", "===******* uri ===" + uri);
                audioUri = uri;
                query.moveToNext();
            }
        }

    }

    /**
     * Keeps only the first row, so videoUri is the match with the highest _id.
     */
    public void findVideoUri(Context context, String path) {
        String[] projection = {"_id", MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.ALBUM};
        Cursor managedQuery = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " " + " like ?", new String[]{"%" + path + "%"}, " _id DESC");
        if (managedQuery.moveToFirst()) {
            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaPathReader.readId(managedQuery));
            Log.e("", "===Video View" + uri);
            videoUri = uri;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, AndroidHomeConverter.class);
        // The home screen starts in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Ends the whole process right after the home screen has been started.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_view);
        extras = getIntent().getExtras();
        // Without extras, songPath stays "" and playWay stays 0.
        if (extras != null) {
            songPath = extras.getString("song");
            playWay = extras.getInt("way");
        }


        // A failed video lookup is swallowed and leaves videoUri null, while the audio lookup
        // below is not guarded.
        try {
            findVideoUri(getApplicationContext(), songPath);
        } catch (Exception e) {

        }

        AdRequest adRequest1 = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(adRequest1);



        // From API 19 the single-file scan broadcast is used. Older versions send
        // ACTION_MEDIA_MOUNTED for the file instead.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(new File(songPath)));
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(songPath))));
        }

        Log.e("", "===View Screen " + songPath);
        findAudioUri(getApplicationContext(), songPath);
        Log.e("", "path" + songPath);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        videoView = (VideoView) findViewById(R.id.videoView);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        startTimeText = (TextView) findViewById(R.id.tvStartVideo);
        endTimeText = (TextView) findViewById(R.id.tvEndVideo);
        playButton = (ImageButton) findViewById(R.id.btnPlayVideo);
        fileNameText = (TextView) findViewById(R.id.txt_filename);
        String fileName = songPath.substring(songPath.lastIndexOf("/") + 1);
        // The displayed title drops the folder and the extension, so "/x/clip.mp3" shows "clip".
        // The name must contain a dot.
        String title = fileName.substring(0, fileName.lastIndexOf("."));
        fileNameText.setText(title);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        filePathText = (TextView) findViewById(R.id.txt_filepath);
        filePathText.setText(songPath);
        backButton.setOnClickListener(new HomeClickListener(this));
        deleteButton.setOnClickListener(new ViewPlayClickListener(this));
        shareButton.setOnClickListener(new ShareVideoClickListener(this));
        videoView.setVideoPath(songPath);
        videoView.seekTo(100);
        videoView.setOnErrorListener(new PlayerErrorListener2(this));
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        playButton.setOnClickListener(playClickListener);
    }


}
