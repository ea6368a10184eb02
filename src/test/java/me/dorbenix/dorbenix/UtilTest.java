/*
 * Tests the small helpers: IntentUtil's dial and rate intents, and FileUtil saving and copying a
 * bitmap. It also checks that FileProviderUtil gives the same content URI whether called by name
 * or by file Uri, the device language, and that Track drops events until setupFirebaseAnalytics
 * runs.
 */
package me.dorbenix.dorbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.AppUtil;
import me.dorbenix.dorbenix.util.FileProviderUtil;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.IntentUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void intentUtilDialsAndRates() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        IntentUtil.startTelephoneCallIntent(activity, "123");
        // getNextStartedActivity returns the started intents in order, one per call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        IntentUtil.startRateIntent(activity);
        assertEquals("market://details?id=ai.deepar.supermoji", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fileUtilSavesAndCopiesAndTheProviderSharesFiles() throws Exception {
        App app = (App) App.getContext();
        // A 4 by 4 bitmap is enough to produce a non-empty file.
        FileUtil.saveBitmapToExternalStorage(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "photo.jpg");
        File saved = new File(app.getExternalFilesDir(null), "photo.jpg");
        assertTrue(saved.length() > 0);
        File copy = new File(app.getFilesDir(), "copy.jpg");
        FileUtil.copyFile(saved, copy);
        // The copy must match the saved file byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(copy.toPath())));

        // Otherwise the cached provider roots would point at another test's data folder.
        AppDriver.forgetFileProviderRoots();
        Uri expected = Uri.parse("content://ai.deepar.supermoji.fileProvider/files/copy.jpg");
        // Both overloads must give the same content URI for the copied file.
        assertEquals(expected, FileProviderUtil.getFileUri(app, "", "copy.jpg"));
        assertEquals(expected, FileProviderUtil.getFileUri(app, Uri.fromFile(copy)));
        // Holds under the test runner's default English locale.
        assertEquals("English", AppUtil.getDeviceLanguage());
    }

    @Test
    public void trackDropsEventsBeforeSetup() throws Exception {
        Field firebase = Track.class.getDeclaredField("firebaseAnalytics");
        firebase.setAccessible(true);
        // Clears the static instance, as if setup had never run.
        firebase.set(null, null);
        Track.event(Track.APP_LAUNCHED);
        assertTrue(AppDriver.firebaseEvents().isEmpty());
        Track.setupFirebaseAnalytics();
        Track.event(Track.APP_LAUNCHED);
        // After setup exactly one event is logged, with its name and an empty bundle.
        assertEquals(Arrays.asList("app_launched Bundle[{}]"), AppDriver.firebaseEvents());
    }
}
