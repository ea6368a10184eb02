/*
 * Robolectric tests that start the home screen through AppDriver and check behaviour common to the
 * app's screens: the navigation drawer and back handling, the drawer entries that log an analytics
 * event and start an outside screen, the analytics switch, and the helpers that start screens or
 * show the loading dialog. setUp starts a fresh HomeActivity before each test and keeps its
 * lifecycle controller, the activity and its drawer in fields that the tests read. Taps and idling
 * go through AppDriver. Logged events are read back from firebaseEvents() as strings of the form
 * "name Bundle[{...}]", usually by taking the last one.
 */
package me.dorbenix.dorbenix.base;

import static me.dorbenix.dorbenix.AppDriver.firebaseEvents;
import static me.dorbenix.dorbenix.AppDriver.idle;
import static me.dorbenix.dorbenix.AppDriver.startHome;
import static me.dorbenix.dorbenix.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.dialogs.LoadingDialogFragment;
import me.dorbenix.dorbenix.screens.home.HomeActivity;
import me.dorbenix.dorbenix.screens.home.HomeScreenContract;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Kept so a test can pause and resume the running activity, as the loading dialog checks do.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private CustomDrawerLayout drawer;

    @Before
    public void setUp() {
        controller = startHome();
        home = controller.get();
        drawer = home.findViewById(R.id.drawerLayout);
    }

    /** Robolectric does not draw, so the drawer's slide is moved on by hand. */
    private void settleDrawer() {
        // Runs a fixed 100 passes, each advancing the drawer's scroll and then draining the main
        // looper; the open and closed assertions assume the slide has finished within them.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            idle();
        }
    }

    @Test
    public void hamburgerOpensTheDrawerAndCloseOrBackShutIt() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation button has no id of its own, so it is found by type; every ImageButton
        // child of the toolbar is tapped, not just the first.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The drawer footer shows the app's version name and version code in this format, so
        // changing either build value changes the expected text.
        assertEquals("Version 3.1 (5)", ((TextView) home.findViewById(R.id.appVersionTextView)).getText());
        tap(home.findViewById(R.id.closeMenuImageButton));
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // Opened without animation so it is open at once; the first back press must only close the
        // drawer, and only the second, with the drawer shut, finishes the activity.
        drawer.openDrawer(Gravity.START, false);
        home.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerEntriesLogTheirEventAndOpenTheirTarget() throws Exception {
        // Each row holds the view to tap, the event name it must log with an empty bundle, and the
        // target it must open, written as the data string or, for a chooser, as the inner intent's
        // summary built below.
        Object[][] entries = {
                {R.id.recommendButton, "share_app", "https://play.google.com/store/apps/details?id=ai.deepar.supermoji"},
                {R.id.sendFeedbackMenuItem, "send_feedback", "mailto:feedback%40dorbenix.me Dorbenix feedback"},
                {R.id.visitWebsiteMenuItem, "visit_website", "https://dorbenix.me"},
                {R.id.poweredBbDeepArMenuItem, "visit_deepar_website", "https://www.deepar.ai"},
                {R.id.dorbenixLink, "open_dorbenix", "market://details?id=me.dorbenix.dorbenix"}};
        for (Object[] entry : entries) {
            tap(home.findViewById((Integer) entry[0]));
            assertEquals(entry[1] + " Bundle[{}]", firebaseEvents().get(firebaseEvents().size() - 1));
            Intent intent = shadowOf(home).getNextStartedActivity();
            String target = intent.getDataString();
            // For a chooser the target is taken from the wrapped intent: with data it is the data
            // plus the subject, as in the mailto row; without data it is the shared text, as in
            // the recommend row.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                target = inner.getData() == null ? inner.getStringExtra(Intent.EXTRA_TEXT)
                        : inner.getData() + " " + inner.getStringExtra(Intent.EXTRA_SUBJECT);
            }
            assertEquals(entry[2], target);
        }
        // The report entry stays hidden in the drawer.
        assertEquals(View.GONE, home.findViewById(R.id.reportCopyrightMenuItem).getVisibility());

        // With activity checking on, an intent starts only if a registered activity resolves it.
        // Only an https VIEW handler is added, so the market link cannot start, and the screen
        // that does start must be the https store page.
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(home.findViewById(R.id.dorbenixLink));
        assertEquals("https://play.google.com/store/apps/details?id=me.dorbenix.dorbenix", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void analyticsSwitchFlipsStoresAndGatesTracking() {
        // The switch starts checked, so tracking is on by default.
        Switch analytics = home.findViewById(R.id.switchNotifications);
        assertTrue(analytics.isChecked());
        // The first pass taps the switch off and the second taps it back on, checking all three
        // places the choice shows up each time.
        for (boolean enabled : new boolean[]{false, true}) {
            int before = firebaseEvents().size();
            tap(analytics);
            assertEquals(enabled, analytics.isChecked());
            assertEquals(enabled, Track.isEnabled());
            // The default is the opposite of the expected value, so the assertion passes only if
            // the choice was actually written to the preference.
            assertEquals(enabled, home.getSharedPreferences(Track.TRACKING_SHARED_PREFERENCE_KEY, 0)
                    .getBoolean(Track.TRACKING_SHARED_PREFERENCE_KEY, !enabled));
            // One event before and one after setupFirebaseAnalytics, which is run again as on a
            // new launch. With tracking on both are logged (+2); with it off neither is logged
            // (+0), so the stored choice also has to survive setup.
            Track.event(Track.APP_LAUNCHED);
            Track.setupFirebaseAnalytics(); // the next launch keeps the choice
            Track.event(Track.APP_LAUNCHED);
            assertEquals(before + (enabled ? 2 : 0), firebaseEvents().size());
        }
    }

    @Test
    public void screenHelpersOpenScreensWithThePushAnimation() {
        // Starting the home screen clears the task and starts it in a new one, with the push enter
        // animation.
        HomeScreenContract.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertEquals(R.anim.anim_push_enter, shadowOf(home).getPendingTransitionEnterAnimationResourceId());

        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // The extras are carried into the started intent, and the intent carries
        // FLAG_ACTIVITY_NO_ANIMATION, so only the push enter and leave animations are set as the
        // pending transition.
        home.startActivityPush(ShareActivity.class, extras);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals("value", intent.getStringExtra("key"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        home.startActivityPush(ShareActivity.class);
        assertEquals(ShareActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.anim_push_leave, shadowOf(home).getPendingTransitionExitAnimationResourceId());

        // While paused, showLoadingDialog adds no fragment; after resume it does.
        controller.pause();
        home.showLoadingDialog();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.TAG));
        controller.resume();
        home.showLoadingDialog();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.TAG));
        home.dismissLoadingDialog();
        // Dismissal does not remove the fragment at once; it is gone only after the main looper
        // runs.
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.TAG));
    }
}
