/*
 * Forwards straight to StartActivity and finishes itself, so back from the start screen does not
 * return here. It sets no layout of its own.
 */
package talsavel.hdvideodownload.video.downloader.Splashexit22.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import talsavel.hdvideodownload.video.downloader.activity.StartActivity;

/**
 * Passes from the entry screen to the start screen.
 */
public class Splash2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
