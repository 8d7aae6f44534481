/*
 * Loads an interstitial ad for a unit id and hands it out only once it is loaded. The ad sits in a
 * static field, so the latest createAd call from any AdManager replaces it. getAd returns null
 * before any createAd call and until that ad reports loaded.
 */
package com.jalrivo.free_transportationengineering1.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    static InterstitialAd interstitialAd;
    Context context;
    String adUnitId;

    public AdManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return interstitialAd;
        }
        return null;
    }
}
