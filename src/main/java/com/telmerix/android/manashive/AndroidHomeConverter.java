package com.telmerix.android.manashive;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.popup.menu.PopupMenu;
import com.popup.menu.MenuEntry;
import com.videocon.manashive.fragemnt.SharedPagerState;
import com.videocon.manashive.fragemnt.SlidingTabLayout;

import java.io.File;

/**
 * Home screen with Video and Audio tabs. The row menus write the selected file into selectedUri,
 * selectedPath and selectedPosition, so the item listeners read whatever row opened the menu last.
 */
public class AndroidHomeConverter extends AppCompatActivity {
	
	ViewPager pager;
	/**
	 * Tab titles in pager order. The adapter and the tab strip both follow this order.
	 */
	CharSequence Titles[]={"Video","Audio"};
	SlidingTabLayout tabs;
	PopupMenu videoMenu,audioMenu;
	ImageButton addButton;
	TextView titleView;
	String selectedPath;
	Uri selectedUri;
	int selectedPosition;
	Toolbar toolbar;
	
	 /**
     * share audio file
     * @param uri
     */
    public void shareAudio(Uri uri) {
        Intent share = null;
        try {
            share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("audio/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {
        }
    }
    
    /**
     * view video menu
     * @param view
     * @param contentUri
     * @param path
     * @param position
     */
    public void showVideoMenu(View view,Uri contentUri,String path,int position) {
    	try {
    		// These fields must be set before show(), because an entry tap reads them at once. Any
    		// failure, including a null videoMenu before onCreate, is swallowed.
    		selectedUri = contentUri;
    		selectedPath = path;
    		selectedPosition = position;
    		videoMenu.show(view);
		} catch (Exception e) {
		}
	}
    
    
    /**
     * open video cutter screen
     * @param p_path
     */
    public void openVideoCutter(String p_path) {
    	Intent iMTPlay = new Intent(this, TelmeRix.class);
		// Parsing and calling toString() hands the path on unchanged. The receiving screen reads
		// it under the "videopath" key.
		iMTPlay.putExtra("videopath", Uri.parse(p_path).toString());
		startActivity(iMTPlay);
	}
    
    
    /**
     * view audio menu
     * @param view
     * @param contentUri
     * @param path
     * @param position
     */
    public void showAudioMenu(View view,Uri contentUri,String path,int position) {
    	try {
    		selectedUri = contentUri;
    		selectedPath = path;
    		selectedPosition = position;
            audioMenu.show(view);
		} catch (Exception e) {
		}
	}
    
    /**
     * Open audio converter screen
     * @param p_path
     */
    public void openAudioConverter(String p_path) {
        Intent iMTPlay = new Intent(this, ConvertedAudioConvert.class);
		// The audio converter reads the same "videopath" key as the video cutter.
		iMTPlay.putExtra("videopath", Uri.parse(p_path).toString());
		startActivity(iMTPlay);
	}

    
    /**
     * open Converted Video
     * @param p_path
     */
    public void openConvertedVideo(String p_path)  {
    	try {
			Intent menuActivity = new Intent(this, ConvertedVideoViewPlay.class);
			Bundle b = new Bundle();
			b.putString("song", p_path);
			// "way" 0 marks a launch from the home screen. The player screen reads it next to
			// "song".
			b.putInt("way", 0);
			menuActivity.putExtras(b);
			startActivity(menuActivity);
		} catch (Exception e) {
		}
	}

    /**
     * Open Audio player Screen
     * @param p_path
     */
    public void openAudioPlayer(String p_path) {
    	try {
			Intent menuActivity = new Intent(this, AudioViewPlay.class);
			Bundle b = new Bundle();
			b.putString("song", p_path);
			b.putInt("way", 0);
			menuActivity.putExtras(b);
			startActivity(menuActivity);
		} catch (Exception e) {
		}
        
    }

	/**
	 * Create folder in sdcard for store application files
	 */
	public void createFolder() {
		// folder name is from string resource
		File myFolder = new File(Environment.getExternalStorageDirectory()
				+ "/" + this.getResources().getString(R.string.folder_name));
		// mkdirs() also creates missing parents, and it returns false if the folder cannot be
		// made. That result is ignored here, so later writes can still fail.
		if (!myFolder.exists())
			myFolder.mkdirs();
	}


	/**
	 * create video folder in sdcard for store videos
	 */
	public void createVideoFolder() {
		// folder name is from string resource, followed by /Video
		File myFolder = new File(Environment.getExternalStorageDirectory()
				+ "/" + this.getResources().getString(R.string.folder_name) + "/"
				+ "Video");
				
		// The parent folder is created by mkdirs() even if createFolder() did not run first.
		if (!myFolder.exists())
			myFolder.mkdirs();
	}

	   /**
	    * create audio folder in sdcard for store audios
	    */
	public void createAudioFolder() {
		// folder name is from string resource, followed by /Audio
		File myFolder = new File(Environment.getExternalStorageDirectory()
				+ "/" + this.getResources().getString(R.string.folder_name) + "/"
				+  "Audio");
		if (!myFolder.exists())
			myFolder.mkdirs();
	}

	@Override
 	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.home_black);
		 tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		 tabs.setDistributeEvenly(true);
		 toolbar=(Toolbar) findViewById(R.id.toolbar);
		 // Installs the toolbar as the action bar. This has to happen before the options menu is
		 // inflated onto it.
		 setSupportActionBar(toolbar);
		 
		 //create application folder
		 createFolder();
		 // Called on every launch. The exists() checks keep repeated calls harmless.
		 createVideoFolder();
		 createAudioFolder();
		 
		
		 // The ids 1, 2 and 4 are what the item listeners switch on. Both menus share these three
		 // entries, so the ids must stay in step with both listeners.
		 MenuEntry tmp=new MenuEntry(1,"Edit",getResources().getDrawable(R.mipmap.edit_icon));
		 MenuEntry tmp2=new MenuEntry(2,"Delete",getResources().getDrawable(R.mipmap.delete_icon));
		 MenuEntry tmp3=new MenuEntry(4,"Share",getResources().getDrawable(R.mipmap.share_icon));
		 
		 videoMenu=new PopupMenu(this, 1);
		 videoMenu.addItem(tmp);
		 videoMenu.addItem(tmp2);
		 videoMenu.addItem(tmp3);
		 videoMenu.setOnItemClickListener(new ItemActionListener(this));
		 
		 // Built the same way as videoMenu, but with its own listener, so audio actions stay apart
		 // from video actions.
		 audioMenu=new PopupMenu(this, 1);
		 audioMenu.addItem(tmp);
		 audioMenu.addItem(tmp2);
		 audioMenu.addItem(tmp3);
		 audioMenu.setOnItemClickListener(new ItemActionListener2(this));
		 
		 titleView = (TextView) findViewById(R.id.toolbar_title);
		 
		 // Set the tab colorizer of the Sliding Tab Layout
		 tabs.setCustomTabColorizer(new TabColorizer(this));
		 
		 // Assiging the ViewPager View and pass the Fragment Manager Object to the Adapter
		 pager = (ViewPager) findViewById(R.id.pager);
		 
		 
		 // Stored in static shared state so fragments can reach the adapter and the pager. Both
		 // stay bound to this activity instance until the next onCreate replaces them.
		 SharedPagerState.pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		 pager.setAdapter(SharedPagerState.pagerAdapter);
		 SharedPagerState.viewPager=pager;
		 
		 
		 // Binding the ViewPager with Sliding Tab Layout
		 tabs.setViewPager(pager);
		 
		 
		 addButton=(ImageButton)findViewById(R.id.btn_add);
		 addButton.setOnClickListener(new AddButtonClickListener(this));
	}
	 
	 @SuppressWarnings("static-access")
	@Override
 	 public boolean onCreateOptionsMenu(Menu menu) {
 	 // Inflate the menu; this adds items to the action bar if it is present.
 	     getMenuInflater().inflate(R.menu.menu_main, menu);
 	     return true;
 	 }
	 
	 @Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 	     switch (item.getItemId()) {
 	            case R.id.action_rateus:
 	            final Intent intent = new Intent(Intent.ACTION_VIEW);
 	            // The market scheme only resolves when a store app is installed. With no handler,
 	            // startActivity throws ActivityNotFoundException, which is not caught here.
 	            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
 	            startActivity(intent);
 	            break;
 	           
 	            case R.id.action_friend:
 	                final String appPackageName = getPackageName();
 	                String strAppLink="https://play.google.com/store/apps/details?id=" + appPackageName ;
 	                Intent i=new Intent(android.content.Intent.ACTION_SEND);
 	                i.setType("text/plain");
 	                i.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
 	                i.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
 	                startActivity(Intent.createChooser(i,"Share MP4 Cutter for Android Using "));
 	                break;
 	                
 	            case R.id.action_settings:
 	            	// No break here, so the case falls through to default and returns the
 	            	// superclass result after the settings screen has started.
 	            	startActivity(new Intent(getApplicationContext(), AppSettings.class));
 	            default:
 	            return super.onOptionsItemSelected(item);
 	            
 	     }
 	     return true;
 	 }

}
