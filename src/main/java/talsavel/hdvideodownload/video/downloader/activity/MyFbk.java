/*
 * Puts a fixed address into its own intent as the "webAddress" extra, and does so before the
 * parent's onCreate, which reads that extra.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.os.Bundle;

/**
 * The browser on Facebook, which the menu opens without an address.
 */
public class MyFbk extends VideoMainAct {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("webAddress", "https://www.facebook.com/");
        super.onCreate(savedInstanceState);
    }
}
