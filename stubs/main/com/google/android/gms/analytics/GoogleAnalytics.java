// Stand-in for Google Play services analytics (not served here): makes the Tracker.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    /**
     * Returns a new object per call here; the library returns one shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
