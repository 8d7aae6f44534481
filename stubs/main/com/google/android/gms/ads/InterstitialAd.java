// Stand-in for Google Play services ads (not served here): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false in this stub, so AdManager.getAd always returns null.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
