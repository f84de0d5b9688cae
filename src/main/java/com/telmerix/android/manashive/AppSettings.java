/*
 * Builds and shows the settings screen. onCreate sets the toolbar title, builds the app folder
 * path from the external storage root plus the folder name resource, and shows that path. It also
 * checks the checkbox and attaches the back and rate-us click listeners. onResume runs the network
 * check each time the screen returns to the foreground.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public class AppSettings extends Activity {

	/**
	 * getActiveNetworkInfo returns null when no network is active, so that case counts as offline;
	 * otherwise the active network's connected state is the answer.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return ni.isConnected();
	}

	String folderPath;
	TextView pathView,rateUsView,titleView;
	CheckBox androidCheckBox;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		titleView=(TextView) findViewById(R.id.toolbar_title);
		titleView.setText("App Settings");
		 
		 
		// Same location that the home screen's createFolder builds, so the path shown is where the
		// app keeps its files.
		folderPath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ this.getResources().getString(R.string.folder_name);
		androidCheckBox = (CheckBox) findViewById(R.id.chkAndroid);
		// Set to checked on every creation of the screen, not read from any stored setting.
		androidCheckBox.setChecked(true);
		
		pathView = (TextView) findViewById(R.id.txt_path);
		pathView.setText("Path :- " + folderPath);
		backButton=(ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		rateUsView=(TextView) findViewById(R.id.txt_rateus);
		rateUsView.setOnClickListener(new RateUsClickListener(this));
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (isNetworkConnected()) {
			
		} else {
			
		}

	}

}
