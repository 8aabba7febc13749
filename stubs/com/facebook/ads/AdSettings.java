package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's settings, which is not served here. No ad
 * network is reached, so a test device changes nothing.
 */
public class AdSettings {
    /**
     * Keeps nothing, unlike the Audience Network SDK, where this registers the hashed device id so
     * that device is served test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
