package com.telmerix.android.manashive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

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
        // The screen is kept on until onStop or onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(launchHome, splashDelay);
    }


    @Override
    protected void onDestroy() {
        System.gc();
        // A splash made again within its delay (as on rotation) opens no second home screen.
        handler.removeCallbacks(launchHome);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
