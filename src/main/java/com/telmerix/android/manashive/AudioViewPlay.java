/*
 * Plays one audio file, named by the "song" extra, through a VideoView. It shows the file's name,
 * path, album art, a seek bar with mm:ss times, and back, delete and share buttons. onCreate reads
 * the extras and sends a media-scan broadcast for the file. It then looks up the file's MediaStore
 * content URI into currentUri, attaches the listeners, and loads the album art. For AIFF files the
 * player layouts are hidden and only the path panel is shown. The seek bar is updated by the
 * progressUpdater runnable through the handler, and user drags on it seek the playback.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.util.MediaPathReader;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioViewPlay extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	
	ImageButton backButton;
	ImageButton deleteButton;
	ImageButton shareButton;
	VideoView videoView;
	SeekBar seekBar;
	TextView startTimeView;
	TextView endTimeView;
	ImageButton playButton;
	TextView fileNameView;
	Bundle extras;
	AdView adView;
	String songPath = "";
	int duration = 0;
	Uri currentUri;
	TextView titleView;
	ImageView thumbnailView;
	Handler handler = new Handler();
	boolean isPlayingFlag = false;
	TextView filePathView, fileText;
	int way;
	LinearLayout mainLayout, playerLayout, pathLayout;
	String extension;

	/**
	 * format milliseconds as mm:ss
	 * 
	 * @param millis
	 * @return formatted time
	 */
	public static String formatTime(long millis) {
		String output = "00:00";

		// Seconds are the remainder after whole minutes, e.g. 125000 ms gives 2 minutes and 125 -
		// 120 = 5 seconds, so "02:05". Minutes are not capped, so 3600000 ms gives "60:00".
		long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes(millis));

		output = String.format("%02d:%02d", minutes, seconds);
		return output;
	}

	/**
	 * diaplay confirm dialog for delete file if ok then delete file , not then just cancel
	 */
	public void confirmDelete() {
		// The file is removed only from the positive button's listener. Cancel, back or a tap
		// outside just close the dialog, because it is cancelable.
		new AlertDialog.Builder(AudioViewPlay.this)
				.setMessage("Are you sure you want to delete this file ?")
				.setPositiveButton("Delete", new DeleteConfirmListener2(this))
				.setNegativeButton("Cancel", new CancelDeleteListener(this))
				.setCancelable(true)
				.show();
	}

	/**
	 * load album art of the audio file into the thumbnail image
	 * @param context
	 * @param path
	 */
	@SuppressWarnings("deprecation")
	public void loadAlbumArt(Context context, String path) {
		// The LIKE pattern has % on both sides, so any row whose stored path contains the given
		// path matches. Rows are ordered by _id descending, so moveToFirst takes the match with
		// the highest _id.
		Cursor cursor = AudioViewPlay.this.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.DISPLAY_NAME,MediaStore.Audio.Media.SIZE,MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.AlbumColumns.ALBUM,MediaStore.Audio.AlbumColumns.ALBUM_ID }, "_data  like ?", new String[]{ "%" + path + "%" }, " _id DESC");
        Log.e("","count"+cursor.getCount());
		if (cursor.moveToFirst()) {
			Uri.withAppendedPath(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					MediaPathReader.readId(cursor));
			cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA));
			Long albumid = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
			Log.e("","Bitmap"+extras);
			 // The album art URI is the album id appended to the albumart content path. With no
			 // matching row the thumbnail is left unchanged.
			 Uri uri = ContentUris.withAppendedId(Uri.parse ("content://media/external/audio/albumart"), albumid);
			 
			 thumbnailView.setImageURI(uri);
		}
	}

	/**
	 * find the content uri of the audio file
	 * @param context
	 * @param songPath
	 */
	public void loadAudioUri(Context context, String songPath) {
		// Uses the same substring match on the stored path as loadAlbumArt.
		Cursor cursor = this.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID }, "_data  like ?", new String[]{ "%" + songPath + "%" }, " _id DESC");
		int count = cursor.getCount();
		Log.e("","count"+count);
		if (count > 0) {
			cursor.moveToFirst();
			// Every match is visited in descending _id order, and each one overwrites currentUri.
			// The loop therefore ends on the match with the lowest _id. With zero matches
			// currentUri keeps its earlier value.
			for (int i = 0; i < count; i++) {
				Uri contentUri = Uri
						.withAppendedPath(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								MediaPathReader.readId(cursor));
				Log.e("", "===******* uri ===" + contentUri);

					currentUri = contentUri;
				cursor.moveToNext();
			}
		}

		
	}
   
	/** update progress bar of audio */
	Runnable progressUpdater = new ProgressUpdater2(this);

	
	 /**
     * Click listener for audio/Video view play pause button
     */
    View.OnClickListener playClickListener = new PlayClickListener(this);

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_audio_play);

		// Without extras, songPath stays "" and extension stays null.
		extras = AudioViewPlay.this.getIntent().getExtras();

		mainLayout = (LinearLayout) findViewById(R.id.lnr_main);
		playerLayout = (LinearLayout) findViewById(R.id.lnr_player);
		pathLayout = (LinearLayout) findViewById(R.id.lnr_path);
		fileText = (TextView) findViewById(R.id.txt_fil);

		if (extras != null) {
			songPath = extras.getString("song");
			way = extras.getInt("way");
			// The extension is the text after the last dot, e.g. "song.mp3" gives "mp3". A path
			// with no dot yields the whole path.
			String[] parts = songPath.split("\\.");
			extension = parts[parts.length - 1];
		}
		
		//load adview 
		adView = (AdView) this.findViewById(R.id.adView);
		// Marks this ad request as child-directed.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);

		Log.e("", "AIFF File" + extension);

		// On API 19 and later only this file is scanned, through a scan-file broadcast. Older
		// versions send a media-mounted broadcast with the file's URI instead.
		if (Build.VERSION.SDK_INT >= 19) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(songPath);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			AudioViewPlay.this.sendBroadcast(intent);
		} else {
			AudioViewPlay.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(songPath))));
                                                              
		}
		Log.e("", "===View Screen " + songPath);
		loadAudioUri(getApplicationContext(), songPath);

		thumbnailView = (ImageView) findViewById(R.id.ivScreen);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText("Audio Player");

		Log.e("", "path" + songPath);
		
		//Assign controls value 
		backButton = (ImageButton) findViewById(R.id.btn_back);
		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		videoView = (VideoView) findViewById(R.id.videoView);
		seekBar = (SeekBar) findViewById(R.id.sbVideo);
		seekBar.setOnSeekBarChangeListener(this);
		startTimeView = (TextView) findViewById(R.id.tvStartVideo);
		endTimeView = (TextView) findViewById(R.id.tvEndVideo);
		playButton = (ImageButton) findViewById(R.id.btnPlayVideo);

		fileNameView = (TextView) findViewById(R.id.txt_filename);

		
		// Strips the directories and then the extension, e.g. "/sdcard/Music/song.mp3" becomes
		// "song.mp3" and then "song".
		String fileName = songPath.substring(songPath.lastIndexOf("/") + 1);
		fileName = fileName.substring(0, fileName.lastIndexOf("."));
		fileNameView.setText(fileName);
		filePathView = (TextView) findViewById(R.id.txt_filepath);
		filePathView.setText(songPath);
		backButton.setOnClickListener(new AudioBackClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
		
		videoView.setVideoPath(songPath);
		// Positions playback 100 ms in before the first play.
		videoView.seekTo(100);
		videoView.setOnErrorListener(new PlaybackErrorListener(this));
		videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
		videoView.setOnCompletionListener(new PlaybackCompletionListener2(this));
		playButton.setOnClickListener(playClickListener);
		try {
			// Any failure while loading album art is swallowed, so the screen still opens without
			// a thumbnail.
			loadAlbumArt(getApplicationContext(), songPath);
		} catch (Exception ex) {
		}

		// The comparison ignores case, so "AIFF" and "aiff" both hide the main and player layouts
		// and show only the path panel.
		if (extension.equalsIgnoreCase("aiff")) {
			mainLayout.setVisibility(View.GONE);
			playerLayout.setVisibility(View.GONE);
			pathLayout.setVisibility(View.VISIBLE);
		} else {
			mainLayout.setVisibility(View.VISIBLE);
			playerLayout.setVisibility(View.VISIBLE);
			pathLayout.setVisibility(View.GONE);

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(AudioViewPlay.this,
				AndroidHomeConverter.class);
		// NEW_TASK with CLEAR_TASK starts the home screen as the only activity in a fresh task.
		// This screen is then finished and the process is ended.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		AudioViewPlay.this.finish();
		System.exit(0); // terminate the process
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek the playback. Programmatic progress changes arrive with fromUser
		// false, so they do not seek back into the view. Progress is in milliseconds, which is why
		// it goes straight to formatTime.
		if (fromUser) {
			videoView.seekTo(progress);
			startTimeView.setText("" + formatTime(progress));
		}

	}

	/**
	 * The start and end of touch tracking need no action, because seeking happens in
	 * onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
