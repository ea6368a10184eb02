/*
 * Stores the application as a static context, builds the app-level Dagger component, then sets up
 * Firebase tracking and Flurry with the build's key.
 */
package me.dorbenix.dorbenix;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

import me.dorbenix.dorbenix.tracking.Track;

/**
 * Sets up what every screen expects: the static context, the app-level component and tracking.
 */
public class App extends Application {

    private static Context context;
    private ApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs; getContext returns null until onCreate has run.
        context = this;
        appComponent = DaggerApplicationComponent.create();
        Track.setupFirebaseAnalytics();
        new FlurryAgent.Builder().build(this, BuildConfig.FLURRY_API_KEY);
    }

    public static Context getContext() {
        return context;
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }
}
