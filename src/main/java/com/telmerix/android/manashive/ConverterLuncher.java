package com.telmerix.android.manashive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class ConverterLuncher extends Activity {
    /**
     * Splash delay in milliseconds before the home screen is launched.
     */
    private static int splashDelay = 4000;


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
        new Handler().postDelayed(new LaunchHomeRunnable(this), splashDelay);
    }


    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(128);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        getWindow().clearFlags(128);
        super.onStop();
    }
}
