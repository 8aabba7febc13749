package unnamed;

/**
 * Stand-in for the ad SDK's listener base type of an interstitial ad, which is not served here.
 */
public abstract class FullScreenAdListener {
    public void onAdClosed() {
    }
}
