// Stand-in for Google Play services analytics (not served here): sends no hits.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /**
     * Keeps no screen name, unlike the real Tracker.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
