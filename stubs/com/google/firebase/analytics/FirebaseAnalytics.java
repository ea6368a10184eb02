/*
 * Plain stand-in for Firebase Analytics (not served): it logs each event it takes to logcat under
 * the tag FirebaseAnalytics while collection is on, and keeps that setting in the app's private
 * storage across launches.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String COLLECTION_ENABLED = "collection_enabled";
    private final SharedPreferences settings;

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
    }

    private FirebaseAnalytics(Context context) {
        settings = context.getSharedPreferences("com.google.firebase.analytics", Context.MODE_PRIVATE);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        settings.edit().putBoolean(COLLECTION_ENABLED, enabled).apply();
    }

    public void logEvent(String name, Bundle params) {
        if (settings.getBoolean(COLLECTION_ENABLED, true)) {
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
