/*
 * When the entry screen's interstitial is closed, builds a new ad request and loads it into that
 * screen's interstitialAd field, so a later show has an ad ready.
 */
package unnamed;

import talsavel.hdvideodownload.video.downloader.Splashexit22.activity.start;

/**
 * Loads a fresh interstitial into the entry screen once its ad is closed.
 */
public class ExitAdListener extends FullScreenAdListener {
    public start activity;

    public ExitAdListener(start activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAd.load(new AdLoadRequest.Builder().build());
    }
}
