/*
 * Lists video files and opens the TelmeRix screen for the one chosen. onCreate wires the back
 * button, loads a full-screen ad, initialises the shared image loader, finds the list view and a
 * banner ad, and finally starts a LoadVideoTask that receives this activity. openVideoAt passes
 * the chosen item's path under the "videopath" key.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.allmodel.VideoItem;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ConvertedSelectVideo extends Activity {

    ListView listView;
    ArrayList videoList;
    TextView titleText;
    ImageButton backButton;
    ImageLoader imageLoader;
    AdView adView;

    /**
     * Formats a byte count as with base 1000 or 1024. For example, 1,500,000 with si true gives
     * exponent 2, prefix "M", and "1.5 MB".
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit;
        if (si) {
            unit = 1000;
        } else {
            unit = 1024;
        }
        if (bytes < unit) {
            return bytes + " B";
        }
        int exponent = (int) (Math.log(bytes) / Math.log(unit));
        StringBuilder prefixBuilder = new StringBuilder().append((si ? "kMGTPE" : "KMGTPE").charAt(exponent - 1));
        String suffix = si ? "" : "i";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exponent), prefixBuilder.append(suffix).toString());
    }


    /**
     * Configures the global ImageLoader instance with memory and disk caching, RGB_565 decoding
     * and a 400 ms fade-in.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    private InterstitialAd interstitialAd;

    /**
     * position indexes videoList. The full-screen ad appears only if it finished loading before
     * the tap.
     */
    public void openVideoAt(int position) {
        Intent intent = new Intent(this, TelmeRix.class);
        Bundle bundle = new Bundle();
        bundle.putString("videopath", ((VideoItem) videoList.get(position)).path);
        intent.putExtras(bundle);
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectvideo);
        videoList = new ArrayList();
        backButton = (ImageButton) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.toolbar_title);


        backButton.setOnClickListener(new SelectVideoBackClickListener(this));



        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();



        interstitialAd.loadAd(adRequest);




        initImageLoader();
        listView = (ListView) findViewById(R.id.listview);
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest1);
        // The loading task starts last, after the list view and image loader are ready.
        new LoadVideoTask(this).execute(new Void[0]);
    }


}
