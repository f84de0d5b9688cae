package com.telmerix.android.manashive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class ConverterLuncher extends Activity {
    /**
     * Splash delay in milliseconds before the home screen is launched.
     */
    private static int splashDelay = 4000;
    private final Handler handler = new Handler();
    private final Runnable launchHome = new LaunchHomeRunnable(this);


    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // Flag 128 is FLAG_KEEP_SCREEN_ON; it is cleared again in onStop and onDestroy.
        getWindow().addFlags(128);
        handler.postDelayed(launchHome, splashDelay);
    }


    @Override
    protected void onDestroy() {
        System.gc();
        // A splash made again within its delay (as on rotation) opens no second home screen.
        handler.removeCallbacks(launchHome);
        getWindow().clearFlags(128);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        getWindow().clearFlags(128);
        super.onStop();
    }
}
