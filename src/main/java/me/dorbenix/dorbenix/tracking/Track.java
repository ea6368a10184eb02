/*
 * Sends named analytics events to both Firebase Analytics and Flurry, and stores the user's
 * tracking choice in SharedPreferences. Nothing is logged until setupFirebaseAnalytics has set the
 * static instance; both event overloads check it and otherwise drop the event, including the
 * Flurry call. toggle switches Firebase collection and persists the flag that isEnabled reads
 * back.
 */
package me.dorbenix.dorbenix.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

import me.dorbenix.dorbenix.App;

public class Track {
    /**
     * Readable event names; Flurry receives them as written, Firebase a lowercased form with
     * underscores.
     */
    public static final String RATE_THE_APP = "Rate the App";
    public static final String OPEN_DORBENIX = "Open DORBENIX";
    public static final String APP_LAUNCHED = "App Launched";
    public static final String PHOTO_SHARED = "Photo Shared";
    public static final String VIDEO_SHARED = "Video Shared";
    public static final String FILTER_SELECTED = "Filter selected";
    public static final String PHOTO_TAKEN = "Photo Taken";
    public static final String VIDEO_TAKEN = "Video Taken";

    public static final String VISIT_WEBSITE = "Visit Website";
    public static final String VISIT_DEEPAR = "Visit DeepAR Website";
    public static final String REPORT_COPYRIGHT = "Report Copyright Infringement";
    public static final String SHARE_APP = "Share App";
    public static final String SEND_FEEDBACK = "Send Feedback";
    /**
     * Used both as the preferences file name and as the boolean key inside that file.
     */
    public static final String TRACKING_SHARED_PREFERENCE_KEY = "TRACKING_SHARED_PREFERENCE_KEY";
    public static final String SWITCH_CAMERA = "Switch Camera";

    private static FirebaseAnalytics firebaseAnalytics;

    public static synchronized void setupFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
    }

    public static boolean isEnabled() {
        SharedPreferences sharedPref = App.getContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Defaults to true when the user has never toggled.
        return sharedPref.getBoolean(TRACKING_SHARED_PREFERENCE_KEY, true);
    }

    public static void toggle(boolean isTrackingEnabled) {

        // Firebase is switched only if it was set up, but the preference is written either way, so
        // isEnabled always reflects the latest call.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(isTrackingEnabled);
        }

        SharedPreferences sharedPref = App.getContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean(TRACKING_SHARED_PREFERENCE_KEY, isTrackingEnabled).apply();
    }

    public static void event(String event) {
        if (firebaseAnalytics != null) {
            // For example "Photo Shared" becomes "photo_shared".
            String firebaseEvent = event.replace(" ", "_").toLowerCase(Locale.getDefault());
            firebaseAnalytics.logEvent(firebaseEvent, new Bundle());

            FlurryAgent.logEvent(event);
        }
    }

    public static void event(String event, Map<String, String> params) {
        if (firebaseAnalytics != null) {
            String parameters = "";
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Flattens the map into one string with each pair as " key:value", so
                // {"Channel":"Other"} gives " Channel:Other" with a leading space; pairs follow
                // the map's iteration order.
                parameters += " " + param.getKey() + ":" + param.getValue();
            }

            Bundle bundle = new Bundle();
            // Firebase gets the whole flattened string in one content-type parameter, while Flurry
            // gets the map itself.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, parameters);
            String firebaseEvent = event.replace(" ", "_").toLowerCase(Locale.getDefault());
            firebaseAnalytics.logEvent(firebaseEvent, bundle);

            FlurryAgent.logEvent(event, params);
        }
    }

}
