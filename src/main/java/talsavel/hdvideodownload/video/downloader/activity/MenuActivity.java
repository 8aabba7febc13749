/*
 * Media chooser screen: each button opens a browsing screen for one site, then shows a full-screen
 * ad if one has finished loading. onCreate creates the ad with a MenuAdListener and starts its
 * load before the buttons are wired. The Facebook button opens MyFbk with no address. The
 * Instagram button builds a new intent for VideoMainAct_insta. The other six buttons reuse one
 * intent for VideoMainAct and carry the site as the "webAddress" extra.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import talsavel.hdvideodownload.video.downloader.R;

import unnamed.AdLoadRequest;
import unnamed.FullScreenAd;
import unnamed.MenuAdListener;

public class
MenuActivity extends AppCompatActivity {

    /**
     * Shared by six buttons. Each click puts its own "webAddress", which replaces the value left
     * by the previous click, so only the chosen site is sent.
     */
    public Intent browserIntent;

    public Intent instagramIntent;

    public FullScreenAd interstitialAd;

    /**
     * Shows the ad only when it exists and has loaded; otherwise it does nothing and does not
     * wait. Every caller starts its target screen first, so navigation never depends on the ad.
     */
    public static void showInterstitialAd(MenuActivity menuActivity) {
        if (menuActivity.interstitialAd != null && menuActivity.interstitialAd.isLoaded()) {
            menuActivity.interstitialAd.show();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_menu);

        // The load starts here so the ad may be ready by the time a button is pressed. A press
        // before then simply gets no ad.
        FullScreenAd interstitialAd = new FullScreenAd(this);
        interstitialAd.setUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setListener(new MenuAdListener(this));
        this.interstitialAd = interstitialAd;
        interstitialAd.load(new AdLoadRequest.Builder().build());
        setTitle("Choose Media");

        this.browserIntent = new Intent(this, VideoMainAct.class);
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, MyFbk.class));
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.instagram).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Built from the application context and made fresh on each click, unlike the
                // shared browserIntent.
                MenuActivity.this.instagramIntent = new Intent(MenuActivity.this.getApplicationContext(), VideoMainAct_insta.class);
                MenuActivity.this.instagramIntent.putExtra("webAddress", "https://www.instagram.com/");
                startActivity(MenuActivity.this.instagramIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.vimeo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://vimeo.com/");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.google).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://www.google.com");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.keek).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://www.k.to/");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.pintrest).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://in.pinterest.com/");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.thumblr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://www.tumblr.com/");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
        findViewById(R.id.twiter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MenuActivity.this.browserIntent.putExtra("webAddress", "https://twitter.com/");
                startActivity(MenuActivity.this.browserIntent);
                showInterstitialAd(MenuActivity.this);
            }
        });
    }

    /**
     * The back action runs before the default up handling.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
