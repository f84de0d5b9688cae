/*
 * Lists audio files and opens the converter screen for the one chosen. onCreate finds the views,
 * initialises the shared image loader, loads a full-screen ad and a banner ad, and starts a
 * LoadAudioTask that receives this activity, while audioList starts empty. openConverter takes an
 * index into audioList and passes that item's path under the "videopath" key, which is the key
 * ConvertedAudioConvert reads.
 */
package com.telmerix.android.manashive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.allmodel.AudioItem;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ConvertedSelectAudio extends Activity {


    ListView listView;
    ArrayList audioList;
    ImageButton selectedButton;
    ImageButton backButton;

    AdView adView;
    TextView titleText;
    ImageLoader imageLoader;

    /**
     * Formats a byte count with one decimal and a unit prefix, using base 1000 when si is true and
     * 1024 otherwise. For example, 1536 with si false gives exponent 1, prefix "K" plus "i", and
     * "1.5 KiB". Counts below the base are returned as plain bytes, such as "999 B".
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
     * Configures the global ImageLoader instance to cache in memory and on disk, decode as RGB_565
     * and fade images in over 400 ms.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    private InterstitialAd interstitialAd;

    /**
     * position must be a valid index into audioList. The full-screen ad is shown only if it has
     * already finished loading.
     */
    public void openConverter(int position) {
        Intent intent = new Intent(this, ConvertedAudioConvert.class);
        Bundle bundle = new Bundle();
        bundle.putString("videopath", ((AudioItem) audioList.get(position)).getPath());
        intent.putExtras(bundle);
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectaudio);
        audioList = new ArrayList();
        titleText = (TextView) findViewById(R.id.toolbar_title);
        selectedButton = (ImageButton) findViewById(R.id.btn_selected);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        initImageLoader();
        listView = (ListView) findViewById(R.id.listview);



        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();



        interstitialAd.loadAd(adRequest);
        // The task is started after the ad request, and the list view is found before it.
        new LoadAudioTask(this).execute(new Void[0]);

        AdRequest adRequest1 = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(adRequest1);


        backButton.setOnClickListener(new SelectAudioBackClickListener(this));
        selectedButton.setOnClickListener(new SelectAudioCancelClickListener(this));
    }


}
