/*
 * Runs a screen that plays one video and prepares it for cutting and conversion. onCreate reads
 * the path from the launching intent, picks a default output container from the file's extension
 * and fills a popup menu with the other seven. It also wires the back, convert, format and
 * time-field controls to listener classes that work on this activity's package-visible fields. A
 * VideoView plays the clip, and togglePlayback links play and pause to the left thumb of a
 * VideoSliceSeekBar. A gallery pick returns through onActivityResult and shows the chosen photo
 * upright in ivThumb.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.media.util.MediaPathReader;
import com.media.util.SelectedMedia;
import com.popup.menu.MenuEntry;
import com.popup.menu.PopupMenu;

import java.io.File;
import java.io.IOException;

public class TelmeRix extends Activity {

	/**
	 * Static, so one value is shared by all instances of this screen; onCreate sets it true again
	 * for each one.
	 */
	public static boolean durationPending = true;
	LinearLayout rev_Format;
	PopupMenu Popupmenu;
	EditText startTxt;
	EditText endTxt;
	int duration;
	TextView markTxtStart;
	TextView markTxtEnd;
	/**
	 * Text after the last dot in videoPath; stays null when the intent has no extras.
	 */
	String fileExtn;
	TextView txt_leftpointer;
	TextView txt_rightpointer;
	ImageView ivScreen;
	Bundle bundle;
	String videoPath;
	VideoView videoView;
	ImageView ivThumb;
	ImageButton button_play;
	Boolean isPlaying = false;
	int currentPosition = 0;
	Handler handler = new Handler();
	boolean readyToDecode = false;
	MediaInfo mediaInfo = new MediaInfo();
	String time = "00";
	String endTime;
	ProgressDialog progressDialog = null;
	int startMs = 0;
	VideoSliceSeekBar seekBar;
	String totalTimeVideo;
	TextView txt_filename;
	ImageButton btn_back;
	TextView tvTitle;
	TextView txt_selectformat;
	int endMs = 0;
	ImageButton btn_convert;
	/**
	 * Chosen extension with its leading dot, e.g. ".avi" for an mp4 source.
	 */
	String outFormat;
	String arrayFormat;
	int mediaMode;
	/**
	 * Request code sent with the gallery intent in onPickPhoto.
	 */
	private static final int RESULT_Gallery = 1046;
	String endtime = "0";

	// Formats milliseconds as h:m:ss; hours and minutes are zero-padded only when applyMinimalFormat is set
	public static String formatTime(int pTime,boolean applyMinimalFormat) {
		int n = pTime;
		int hours = n / 3600000;
		// minutes counts every whole minute, so seconds is the rest of the last minute and the
		// output shows minutes modulo 60. E.g. 3725000 ms gives hours 1, minutes 62 and seconds 5,
		// so "01:02:05" with padding or "1:2:05" without.
		int minutes = n / 60000;

		int seconds = (n - minutes * 60*1000) / 1000;

		String output = (applyMinimalFormat && hours < 10 ? "0" : "") + hours + ":";

		output += (applyMinimalFormat && minutes % 60 < 10 ? "0" : "") + minutes % 60 + ":";

		// Seconds always get two digits, whatever the flag.
		if (seconds < 10)
			output += "0" + seconds;
		else
			output += seconds;

		return output;
	}

	static { 
		// Runs once when the class loads; a missing library makes that load fail with
		// UnsatisfiedLinkError.
		System.loadLibrary("cuttermedia");
	}
	/**
	 * Implemented in the loaded native library; it takes the command as separate argument strings
	 * and returns an int.
	 */
	public static native int cuttermedia(String... executeCommand);

	/**
	 * Built with this activity and started by togglePlayback whenever playback starts.
	 */
	private PlaybackProgressUpdater progressUpdater = new PlaybackProgressUpdater(this);
	View.OnTouchListener touchListener = new PopupTouchListener(this);

	private void initVideo(){

		videoView.setVideoPath(videoPath);

		// Seeks 200 ms in; any exception from this early seek is swallowed so the listeners below
		// are still set.
		try {
			videoView.seekTo(200);
		} catch (Exception e) {
		}

		videoView.setOnErrorListener(new VideoErrorListener(this));

		videoView.setOnCompletionListener(new VideoCompletionListener(this));

		videoView.setOnTouchListener(new VideoTouchListener(this));

		videoView.setOnPreparedListener(new CutterPreparedListener(TelmeRix.this));

		totalTimeVideo = TelmeRix.formatTime(videoView.getDuration(),true);
	}


	/**
	 * Pausing calls setSliceBlocked(false) and removes the playing marker. Starting always plays
	 * from the left thumb, never from where playback paused, and starts progressUpdater.
	 */
	final void togglePlayback(){
		if(videoView.isPlaying()){
			videoView.pause();
			seekBar.setSliceBlocked(false);
			seekBar.removePlayingProgress();
		}
		else {
			// Thumb positions are milliseconds, e.g. a left thumb at 12000 plays from 12 s.
			videoView.seekTo(seekBar.getLeftProgress());
			videoView.start();
			seekBar.setPlayingProgress(seekBar.getLeftProgress());
			progressUpdater.start();
		}
	}



	/**
	 * Parses fileName and adds it to the media store, so that it's visible for other apps
	 * @param fileName the full path of the file to add
	 */
	final void addToMediaStore(String fileName){
		// Takes the name after the last slash; with no slash, lastIndexOf gives -1 and the whole
		// path is used. The extension cut below needs a dot, or substring throws
		// StringIndexOutOfBoundsException.
		String name = fileName.substring(fileName.lastIndexOf("/")+1);
		//Remove the extension
		String title = name.substring(0,name.lastIndexOf("."));
		//Set the values
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, fileName);
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.SIZE, new File(fileName).length());
		// The row always gets MIME type audio/mp3 and, of the four usage flags, only ringtone set,
		// whatever the file's extension.
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		//Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath( fileName );
		Log.e("", "=====Enter ===="+uri);
		// Deleting any row with the same DATA path first keeps a repeat call from leaving two
		// entries for one file.
		getContentResolver().delete(
				uri,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { fileName }
				);
		final Uri newUri = getApplicationContext().getContentResolver().insert(uri, values);

	}

	public Bitmap loadRotatedBitmap(String absolutePath) {
		int degrees = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This decode only fills options.outWidth and outHeight, which size the copy below; the
		// next call decodes the pixels with default options.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(absolutePath, options);
		Bitmap bitmap = BitmapFactory.decodeFile(absolutePath,
				new BitmapFactory.Options());
		// A file that is no readable image gives no bitmap, and so no picture.
		if (bitmap == null)
			return null;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(absolutePath);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// If ExifInterface failed to open, exif is still null here and the image is taken as upright.
		String exifOrientation = exif == null ? null : exif.getAttribute(ExifInterface.TAG_ORIENTATION);

		int orientation = ExifInterface.ORIENTATION_NORMAL;

		if (exifOrientation != null) {
			orientation = Integer.parseInt(exifOrientation);
		}

		// Only 90, 180 and 270 rotate; normal, undefined and the mirrored orientations leave
		// degrees at 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		}
		// rotate Image
		Matrix rotateMatrix = new Matrix();
		// Rotates about the centre; createBitmap then returns a copy sized to the turned bounds,
		// e.g. a 4000x3000 photo tagged 90 becomes 3000x4000.
		rotateMatrix.setRotate(degrees,
				(float) bitmap.getWidth() / 2,
				(float) bitmap.getHeight() / 2);

		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				options.outWidth,
				options.outHeight,
				rotateMatrix,
				true);

		return rotatedBitmap;
	}

	// To get photo path
	public String getRealPathFromUri(Uri contentUri) {
		// managedQuery ties the cursor to this activity's lifecycle. The path is the DATA value of
		// the first row, and an empty result makes getString throw.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public void loadThumbnails(Context mContext, String sel) {
		// Selects videos whose DATA contains sel, matched as LIKE %sel%, with the highest ID
		// first.
		Cursor videoCursor = managedQuery(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] {
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media._ID
						}, 
						MediaStore.Video.Media.DATA + "  like ?",
						new String[] {
								"%" + sel + "%"
								}, " " + MediaStore.Video.Media._ID + " DESC");
		int vidsCount = videoCursor.getCount();
		Log.e("", "count" + vidsCount);

		if (vidsCount > 0) {
			videoCursor.moveToFirst();
			for (int a = 0; a < vidsCount; a++) {
				Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						MediaPathReader.readId(videoCursor));
				videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
				long videoId = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				// Kind 1 is the mini thumbnail size.
				Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), videoId, 
						1, null);
				Log.e("", "Bitmap" + bitmap);

				// Each row replaces the picture, so ivScreen ends with the last row's thumbnail,
				// the match with the lowest ID.
				ivScreen.setImageBitmap(bitmap);
				videoCursor.moveToNext();
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Neither requestCode nor resultCode is checked; any result with data is read as a picked
		// image, its path stored in SelectedMedia.imagePath and shown rotated.
		if(data!=null){
			Uri selectedImage = data.getData();

			Log.e("", "File Path :"	+ selectedImage);

			Log.e("", "Final Image Path :" + getRealPathFromUri(selectedImage));

			String filePath = getRealPathFromUri(selectedImage);

			SelectedMedia.imagePath = filePath;

			ivThumb.setImageBitmap(loadRotatedBitmap(filePath));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_videoconvert);
		// RangeChangeListener records the clip's length once per screen, through this flag.
		durationPending = true;

		// Each entry pairs an action number from 1 to 8 with a container label; all eight are
		// built here, and each known source gets the seven that differ from it.
		MenuEntry mp4 = new MenuEntry(1, "MP4", null);
		MenuEntry avi = new MenuEntry(2, "AVI", null);
		MenuEntry mpg = new MenuEntry(3, "MPG", null);
		MenuEntry mov = new MenuEntry(4, "MOV", null);
		MenuEntry mpeg = new MenuEntry(5, "MPEG", null);
		MenuEntry flv = new MenuEntry(6, "FLV", null);
		MenuEntry wmv = new MenuEntry(7, "WMV", null);
		MenuEntry mkv = new MenuEntry(8, "MKV", null);


		Popupmenu = new PopupMenu(this, 1);
		markTxtStart = (TextView) findViewById(R.id.mark_start);
		markTxtEnd = (TextView) findViewById(R.id.mark_end);
		bundle = getIntent().getExtras();
		mediaMode = 1;


		// Without extras, videoPath and fileExtn stay null, and the extension check below then
		// throws NullPointerException.
		if (bundle != null) {

			videoPath = bundle.getString("videopath");
			Log.e("", "=== videopath" + videoPath);
			mediaInfo.setSource(videoPath);
			// Splits on a literal dot, the last piece being the extension, e.g.
			// /sdcard/clip.final.MP4 gives MP4.
			String array[] = videoPath.split("\\.");
			fileExtn = array[array.length - 1];
		}

		Log.e("", "=== File Extension ===" + fileExtn);

		txt_selectformat = (TextView) findViewById(R.id.txt_selectformat);

		// Check the FileFormat and set the format name too;
		if (fileExtn.equalsIgnoreCase("mp4")) {
			// An mp4 source defaults to AVI and every other known one to MP4, compared ignoring
			// case. An unknown extension leaves outFormat null, the label with its layout text and
			// the menu empty.
			outFormat = ".avi";
			txt_selectformat.setText("AVI");
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);
		} else if (fileExtn.equalsIgnoreCase("avi")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);
		} else if (fileExtn.equalsIgnoreCase("mpg")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);
		} else if (fileExtn.equalsIgnoreCase("mov")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);
		} else if (fileExtn.equalsIgnoreCase("mpeg")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);
		} else if (fileExtn.equalsIgnoreCase("flv")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(wmv);
			Popupmenu.addItem(mkv);

		} else if (fileExtn.equalsIgnoreCase("wmv")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(mkv);

		} else if (fileExtn.equalsIgnoreCase("mkv")) {
			outFormat = ".mp4";
			txt_selectformat.setText("MP4");
			Popupmenu.addItem(mp4);
			Popupmenu.addItem(avi);
			Popupmenu.addItem(mpg);
			Popupmenu.addItem(mov);
			Popupmenu.addItem(mpeg);
			Popupmenu.addItem(flv);
			Popupmenu.addItem(wmv);		
		}


		seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		videoView = (VideoView) findViewById(R.id.videoView);
		ivScreen = (ImageView) findViewById(R.id.ivScreen);
		ivThumb = (ImageView) findViewById(R.id.iv_thumb);
		tvTitle = (TextView) findViewById(R.id.toolbar_title);
		button_play = (ImageButton) findViewById(R.id.btnPlayVideo);
		txt_leftpointer =(TextView) findViewById(R.id.left_pointer);
		txt_rightpointer =(TextView) findViewById(R.id.right_pointer);
		// Any failure while loading the thumbnail is swallowed so the screen still opens.
		try {
			loadThumbnails(getApplicationContext(), videoPath);
		} catch (Exception e) {
		}



		// Same name split as in addToMediaStore; a file name with no dot makes this substring
		// throw.
		String sub_filename = videoPath.substring(videoPath.lastIndexOf("/")+1);
		//Remove the extension
		String title = sub_filename.substring(0,sub_filename.lastIndexOf("."));


		rev_Format = (LinearLayout) findViewById(R.id.rev_format);

		txt_filename = (TextView) findViewById(R.id.txt_filename);

		// Show the file name with its extension
		File file = new File(videoPath);
		txt_filename.setText(file.getName());

		btn_back = (ImageButton)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new CutterBackClickListener(TelmeRix.this));

		// Needs videoView and videoPath, both set above.
		initVideo();

		arrayFormat = "None";

		btn_convert = (ImageButton) findViewById(R.id.btn_convert);
		btn_convert.setOnClickListener(new ConvertClickListener(TelmeRix.this));
		rev_Format.setOnClickListener(new FormatClickListener(TelmeRix.this));
		Popupmenu.setOnItemClickListener(new FormatPickListener(TelmeRix.this));

		startTxt = (EditText) findViewById(R.id.starttext);
		endTxt = (EditText) findViewById(R.id.endtext);

		startTxt.setOnEditorActionListener(new StartInputListener(TelmeRix.this));
		endTxt.setOnEditorActionListener(new EndInputListener(TelmeRix.this));

	}
	/**
	 * Matches the signature Android needs for an android:onClick handler. The pick only starts
	 * when some app can handle ACTION_PICK for images; otherwise nothing happens.
	 */
	public void onPickPhoto(View view_photo) {
		// Create intent to Open Image applications like Gallery, Google Photos

		Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
		// Start the Intent
		if (galleryIntent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(galleryIntent, RESULT_Gallery);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
