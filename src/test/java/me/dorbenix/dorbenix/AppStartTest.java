/*
 * Checks that the launcher intent starts HomeActivity and that the initial loading dialog is
 * present right after create. It also checks that the dialog is gone once the activity is visible
 * and the main looper has run its queued work. Finally it checks that the three carousels hold 8,
 * 12 and 7 effects and that App stored the application as its context.
 */
package me.dorbenix.dorbenix;

import static me.dorbenix.dorbenix.AppDriver.PERMISSIONS;
import static me.dorbenix.dorbenix.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.dorbenix.dorbenix.dialogs.InitialLoadingDialogFragment;
import me.dorbenix.dorbenix.screens.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithFilledCarouselsOnceArIsInitialized() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).create();
        HomeActivity home = controller.get();
        // After create alone, the loading dialog is already attached.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(InitialLoadingDialogFragment.TAG));
        controller.start().postCreate(null).resume().visible();
        // Runs queued main-thread work; the dialog is expected to be gone only after this.
        idle();

        assertNull(home.getSupportFragmentManager().findFragmentByTag(InitialLoadingDialogFragment.TAG));
        // Pairs of a view id and its expected item count, read two at a time.
        int[] counts = {R.id.filtersRecyclerView, 8, R.id.masksRecyclerView, 12, R.id.effectsRecyclerView, 7};
        for (int i = 0; i < counts.length; i += 2) {
            RecyclerView carousel = home.findViewById(counts[i]);
            assertEquals(counts[i + 1], carousel.getAdapter().getItemCount());
        }
        // Shows that App.onCreate ran under the test runner and kept the application itself.
        assertEquals(app, App.getContext());
    }
}
