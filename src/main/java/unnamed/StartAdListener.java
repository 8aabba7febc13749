/*
 * When the start screen's interstitial is closed, builds a new ad request and loads it into that
 * screen's interstitialAd field, so the next show has an ad ready.
 */
package unnamed;

import talsavel.hdvideodownload.video.downloader.activity.StartActivity;

/**
 * Loads a fresh interstitial into the start screen once its ad is closed.
 */
public class StartAdListener extends FullScreenAdListener {
    public StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAd.load(new AdLoadRequest.Builder().build());
    }
}
