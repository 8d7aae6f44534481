/*
 * Application object that creates one analytics Tracker on the first call and returns the same one
 * afterwards. The method is synchronized, so concurrent first calls still create only one.
 */
package com.jalrivo.free_transportationengineering1.services;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    public enum TrackerName { APP_TRACKER }

    Tracker mTracker;

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
