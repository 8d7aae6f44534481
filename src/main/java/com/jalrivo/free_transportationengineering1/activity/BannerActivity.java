/*
 * Base activity for screens that want a banner ad. setupAdAtBottom adds a standard banner over
 * whatever layout setContentView installed, pinned to the bottom at full width and wrap-content
 * height, then requests an ad for it.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerActivity extends AppCompatActivity {

    protected void setupAdAtBottom() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // addContentView adds the banner next to the current content instead of replacing it, so
        // the screen's own layout stays.
        addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
