/*
 * Builds the splash screen and checks that its loading image's background is a three-frame
 * AnimationDrawable already running after setup, and that the action bar is hidden.
 */
package com.rallevio.oldani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    @Test
    public void splashRunsTheLoadingAnimationWithoutAnActionBar() {
        SplashAct act = Robolectric.buildActivity(SplashAct.class).setup().get();

        ImageView loading = act.findViewById(R.id.iv_loading);
        // The cast throws if the background is anything other than an animation list.
        AnimationDrawable animation = (AnimationDrawable) loading.getBackground();
        assertEquals(3, animation.getNumberOfFrames());
        assertTrue(animation.isRunning());
        assertFalse(act.getSupportActionBar().isShowing());
    }
}
