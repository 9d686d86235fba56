/*
 * Launch screen that shows a layout found by resource name and animates its image. When an
 * animation ends, the screen starts WDActivity, which it resolves by class name at runtime.
 * onCreate plays an alpha animation that changes nothing visible, and its end listener moves
 * straight on to WDActivity. fadeOut fades the image over two seconds, and its end listener also
 * ends in gotoWDActivity.
 */
package com.mimetia.wdgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mimetia.wdsdk.WDUtility;

public class WDSplashActivity extends Activity {
    ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Unity", "WDSplashActivity onCreate");
        // The layout and view ids are resolved by name, so the app must contain the resources
        // wdsplash and image_view; GetR returns 0 for an absent name.
        setContentView(WDUtility.GetR(this, "layout", "wdsplash"));
        this.imageView = findViewById(WDUtility.GetR(this, "id", "image_view"));
        // Alpha goes from 1.0 to 1.0 over 1 ms, so the image never changes. The animation only
        // produces an onAnimationEnd callback, which hands off to WDActivity almost at once.
        Animation showAnimation = new AlphaAnimation(1.0f, 1.0f);
        showAnimation.setDuration(1);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(showListener);
        this.imageView.startAnimation(showAnimation);
    }


    private void fadeOut() {
        Log.i("Unity", "WDSplashActivity fade out ");

        // Fades from fully opaque to transparent over 2000 ms. With fill-after, the image stays
        // invisible after the end instead of snapping back.
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(2000);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(outListener);
        this.imageView.startAnimation(fadeOutAnimation);
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when onCreate attaches it.
     */
    Animation.AnimationListener showListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            WDSplashActivity.this.gotoWDActivity();
        }
    };

    Animation.AnimationListener outListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            WDSplashActivity.this.gotoWDActivity();
        }
    };

    /**
     * If the class cannot be found or startActivity throws, the catch only logs the error, and the
     * splash stays on screen.
     */
    private void gotoWDActivity() {
        Log.i("Unity", "WDSplashActivity go to wd activity ");
        String fullClassName = "com.mimetia.wdgame.WDActivity";
        try {
            Class<?> cls = Class.forName(fullClassName);
            Intent intent = new Intent(WDSplashActivity.this, cls);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("Unity", "wd splash activity failed to find main activity : " + fullClassName);
        }
    }
}
