package com.telmerix.android.manashive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.allmodel.VideoItem;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ConvertedSelectVideo extends Activity {

    ListView listView;
    ArrayList videoList;
    TextView titleText;
    ImageButton backButton;
    g_2 imageLoader;
    AdView adView;

    /**
     * Same formatting as formatFileSize in ConvertedSelectAudio: base 1000 or 1024, one decimal
     * place.
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit;
        if (si) {
            unit = 1000;
        } else {
            unit = 1024;
        }
        if (bytes < ((long) unit)) {
            return bytes + " B";
        }
        int exponent = (int) (Math.log((double) bytes) / Math.log((double) unit));
        StringBuilder prefixBuilder = new StringBuilder().append((si ? "kMGTPE" : "KMGTPE").charAt(exponent - 1));
        String suffix = si ? "" : "i";
        return String.format("%.1f %sB", new Object[]{Double.valueOf(((double) bytes) / Math.pow((double) unit, (double) exponent)), prefixBuilder.append(suffix).toString()});
    }


    private void initImageLoader() {
        d_2 defaultOptions = new f_2().a().b().a(Bitmap.Config.RGB_565).a(new com.b.a.b.c.b(400)).c();
        com.b.a.b.h config = new com.b.a.b.j(getApplicationContext()).a(new com.b.a.a.b.a.c()).a(defaultOptions).a();
        imageLoader = g_2.a();
        imageLoader.a(config);
    }

    private InterstitialAd interstitialAd;

    /**
     * Passes the chosen video path under "videopath", the key the cutter reads.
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
        new LoadVideoTask(this).execute(new Void[0]);
    }


}
