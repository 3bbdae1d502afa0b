/*
 * Static helpers that place Facebook Audience Network ads: a bottom banner added to an activity's
 * fan_banner container, and a rectangle ad set as an AlertDialog's content view. The bottom banner
 * is kept in the static fanAdView so destoryFAN can release it. Each settingFANOnly call
 * overwrites that field, so destoryFAN releases only the banner created most recently. Both setups
 * register the test devices and initialize the SDK before building an AdView.
 */
package com.rallevio.oldani.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.rallevio.oldani.R;

public class ADHelper {

    /** FaceBook AD 하단 배너 */
    public static AdView fanAdView = null;


    /**
     * FaceBook Audience Network 300X250 배너를 팝업에 넣는다
     */
    public static void setFanBanner320x250(Activity act, AlertDialog.Builder builder) {

        // Devices registered here receive test ads instead of live ones.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_4");

        AudienceNetworkAds.initialize(act);
        final AdView adView = new AdView(act, "YOUR_FAN_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        adView.setAddStatesFromChildren(true);

        /** 팝업메시지에 넣기 */

        builder.setView(adView);
        // destoryFAN never sees this view, so it is destroyed when the closing dialog detaches it.
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                adView.destroy();
            }
        });
        // The request starts while the dialog is still being built; the ad fills the view once it
        // has loaded.
        adView.loadAd();

    }

    /**
     * FaceBook Audience Network ONLY (FAN)
     * 광고 하단에 보여주기 FAN
     */
    public static void settingFANOnly(Activity act) {

        // Any failure is only logged, for example a layout without fan_banner making fanContainer
        // null, so the screen still opens, just without a banner.
        try {
            AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
            AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
            AdSettings.addTestDevice("TEST_DEVICE_HASH_3");
            AdSettings.addTestDevice("TEST_DEVICE_HASH_4");

            AudienceNetworkAds.initialize(act);
            /** FAN (Facebook Audience Network) 관련 AdView 설정 */
            LinearLayout fanContainer = act.findViewById(R.id.fan_banner);
            fanAdView = new AdView(act, "YOUR_FAN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            fanAdView.setAddStatesFromChildren(true);
            // The container is shown only on this path, so when setup fails it keeps the
            // visibility set by its layout.
            fanContainer.setVisibility(View.VISIBLE);
            fanContainer.addView(fanAdView);

            fanAdView.loadAd();
        } catch (Exception e) {
            Log.e("FAN Shown", e.toString());
        }

    }

    /**
     * FaceBook Audience Network FAN 배너 제거
      */
    public static void destoryFAN() {
        try {
            // The field is cleared after destroy, so a second call does nothing.
            if (fanAdView != null) {
                fanAdView.destroy();
                fanAdView = null;
            }
        } catch (Exception e) {
            Log.e("FAN Destory", e.toString());
        }
    }

    /**
     * Sound Mute Hack
     */
    private static void unmuteSound(Context context) {
        // Sets the mute state of the music stream; muteSound below sets the opposite.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private static void muteSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

}
