/*
 * Splash screen with the action bar hidden; it sets the ani_loading drawable as the image
 * background and starts it, so that drawable must be a frame animation or the cast fails.
 */
package com.rallevio.oldani;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getSupportActionBar().hide();

        ImageView loadingImageView = findViewById(R.id.iv_loading);
        loadingImageView.setBackgroundResource(R.drawable.ani_loading);
        AnimationDrawable frameAnimation  = (AnimationDrawable) loadingImageView.getBackground();

        frameAnimation.start();
    }
}
