// Stand-in for Audience Network's AudienceNetworkAds (an ad service, not rebuilt): no ad network is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
