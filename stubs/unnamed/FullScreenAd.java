package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not served here. No ad network is reached,
 * so no ad ever loads: isLoaded() stays false and show() shows nothing.
 */
public class FullScreenAd {
    public String unitId;
    public FullScreenAdListener listener;

    public FullScreenAd(Context context) {
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void load(AdLoadRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
