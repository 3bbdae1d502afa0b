// Stand-in for Audience Network's AdSettings (an ad service, not rebuilt): no ad network is reached.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
