/*
 * Entry screen with two buttons, each of which opens a screen and then shows a full-screen ad if
 * it has loaded. Start goes to MenuActivity only when Wi-Fi or mobile data is connected, and
 * otherwise shows a toast. Saved sets openedFromSaved and opens MyCreationActivity with no network
 * check.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import talsavel.hdvideodownload.video.downloader.R;

import unnamed.AdLoadRequest;
import unnamed.FullScreenAd;
import unnamed.StartAdListener;

public class
StartActivity extends Activity {
    /**
     * Static, so it outlives this activity. The Saved button sets it to true, and nothing in this
     * class sets it back to false.
     */
    public static boolean openedFromSaved = false;

    public FullScreenAd interstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_start);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FullScreenAd interstitialAd = new FullScreenAd(this);
        interstitialAd.setUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setListener(new StartAdListener(this));
        this.interstitialAd = interstitialAd;
        interstitialAd.load(new AdLoadRequest.Builder().build());

        findViewById(R.id.startApp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Only Wi-Fi and mobile count. Any other connection type, such as Ethernet, counts
                // as offline here.
                NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // isConnected is false while a link is still connecting, so a connection being set
                // up counts as offline.
                boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
                boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
                if (wifiConnected || mobileConnected) {
                    StartActivity.this.startActivity(new Intent(StartActivity.this, MenuActivity.class));
                    if (StartActivity.this.interstitialAd != null && StartActivity.this.interstitialAd.isLoaded()) {
                        StartActivity.this.interstitialAd.show();
                    }
                    // Returning here skips the toast below, which is reached only when neither
                    // network is connected.
                    return;
                }
                Toast.makeText(StartActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartActivity.openedFromSaved = true;
                StartActivity.this.startActivity(new Intent(StartActivity.this, MyCreationActivity.class));
                if (StartActivity.this.interstitialAd != null && StartActivity.this.interstitialAd.isLoaded()) {
                    StartActivity.this.interstitialAd.show();
                }
            }
        });
    }

    /**
     * onResume and onBackPressed only defer to the default behaviour.
     */
    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
