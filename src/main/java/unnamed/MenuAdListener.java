/*
 * When the site menu's interstitial is closed, builds a new ad request and loads it into that
 * activity's interstitialAd field, so the next show has an ad ready.
 */
package unnamed;

import talsavel.hdvideodownload.video.downloader.activity.MenuActivity;

/**
 * Loads a fresh interstitial into the site menu once its ad is closed.
 */
public class MenuAdListener extends FullScreenAdListener {
    public MenuActivity activity;

    public MenuAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAd.load(new AdLoadRequest.Builder().build());
    }
}
