/*
 * Robolectric tests of the share screen as the camera screen opens it after a capture. setUp
 * starts the home screen and saves an 8 × 8 bitmap as shareImage.jpg in internal storage, so the
 * photo cases have a file to show. open() calls ShareActivity.start from the home activity and
 * then builds the share activity from the intent it started. The tests cover showing a photo,
 * looping a video once it is prepared, copying the file to the public gallery with a timestamped
 * name, offering apps to share with, and closing with a fade.
 */
package me.dorbenix.dorbenix.screens.share;

import static me.dorbenix.dorbenix.AppDriver.firebaseEvents;
import static me.dorbenix.dorbenix.AppDriver.idle;
import static me.dorbenix.dorbenix.AppDriver.idleFor;
import static me.dorbenix.dorbenix.AppDriver.startHome;
import static me.dorbenix.dorbenix.AppDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import me.dorbenix.dorbenix.AppDriver;
import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.dialogs.LoadingDialogFragment;
import me.dorbenix.dorbenix.screens.home.HomeActivity;
import me.dorbenix.dorbenix.util.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        home = startHome().get();
        FileUtil.saveBitmapToInternalStorage(home, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "shareImage.jpg");
    }

    /** Opens the share screen as the camera screen does after a capture. */
    private ShareActivity open(String fileName) {
        ShareActivity.start(home, uri(fileName));
        // The share screen is entered with a fade-in.
        assertEquals(R.anim.anim_fade_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        // Building from the intent home actually started passes the file Uri extra on just as a
        // real start would.
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private Uri uri(String fileName) {
        return Uri.fromFile(new File(home.getFilesDir(), fileName));
    }

    @Test
    public void photoIsShownWithoutToolbarOrVideo() throws Exception {
        ShareActivity share = open("shareImage.jpg");
        ImageView image = share.findViewById(R.id.shareImageView);
        // The image loads asynchronously, so this polls for up to about 10 s.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(image.getDrawable());
        // For a photo, both the video view and the toolbar stay hidden.
        assertEquals(View.GONE, share.findViewById(R.id.shareVideoView).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void videoPlaysLoopedOnceItCanBePlayedWithTheLoadingDialogUntilThen() throws Exception {
        // An empty file is enough here, since the shadow media player is what decides when the
        // video can play.
        new File(home.getFilesDir(), "shareVideo.mp4").createNewFile();
        ShareActivity share = open("shareVideo.mp4");
        VideoView video = share.findViewById(R.id.shareVideoView);
        // Until the video is prepared, the loading dialog is shown and nothing plays.
        assertNotNull(share.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.TAG));
        assertEquals(View.GONE, share.findViewById(R.id.shareImageView).getVisibility());
        assertFalse(video.isPlaying());

        // Registering media info for the file's data source (1000 ms long, no preparation delay)
        // lets preparation complete; the 200 ms of clock time then starts playback and dismisses
        // the dialog.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(share, uri("shareVideo.mp4")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        idleFor(200);
        assertTrue(video.isPlaying());
        assertNull(share.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.TAG));
        MediaPlayer player = new MediaPlayer();
        // The prepared listener is called directly with a new player to show that it turns looping
        // on.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
    }

    @Test
    public void saveCopiesTheFileIntoTheGallery() throws Exception {
        new File(home.getFilesDir(), "shareVideo.mp4").createNewFile();
        String[][] cases = {{"shareImage.jpg", Environment.DIRECTORY_PICTURES, ".jpg"}, {"shareVideo.mp4", Environment.DIRECTORY_MOVIES, ".mp4"}};
        TimeZone zone = TimeZone.getDefault();
        // An evening clock (about 18:00 local time), whose hour a 12-hour name could not hold
        int offset = (18 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        for (String[] c : cases) {
            File gallery = Environment.getExternalStoragePublicDirectory(c[1]);
            gallery.mkdirs();
            tap(open(c[0]).findViewById(R.id.saveButton));
            File[] saved = gallery.listFiles();
            // Photos and videos go to different directories, so each case must find exactly one
            // file.
            assertEquals(1, saved.length);
            // Expected name: "DeepAR_", a four-digit year, five two-digit fields and the source's
            // extension. Splitting on "_" puts the hour at index 4, and a value over 12 shows a
            // 24-hour clock.
            assertTrue(saved[0].getName().matches("DeepAR_\\d{4}(_\\d\\d){5}\\" + c[2]));
            assertTrue(Integer.parseInt(saved[0].getName().split("_")[4]) > 12);
            // The saved file is a byte-for-byte copy, it is passed to the media scanner, and a
            // success toast follows.
            assertArrayEquals(Files.readAllBytes(new File(home.getFilesDir(), c[0]).toPath()), Files.readAllBytes(saved[0].toPath()));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
            assertEquals(home.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
        }
        TimeZone.setDefault(zone);

        ShareActivity share = open("shareImage.jpg");
        // The source is deleted after the screen opens, so saving fails: no new file appears and
        // the failure toast is shown.
        new File(home.getFilesDir(), "shareImage.jpg").delete();
        tap(share.findViewById(R.id.saveButton));
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles().length);
        assertEquals(home.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersEveryAppThatTakesTheFileAndNothingWhenNoneDoes() throws Exception {
        AppDriver.forgetFileProviderRoots();
        ShareActivity share = open("shareImage.jpg");
        tap(share.findViewById(R.id.shareButton));
        // With no app registered for sending, nothing starts but the share is still logged as
        // channel "Other".
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("photo_shared Bundle[{content_type= Channel:Other}]", firebaseEvents().get(firebaseEvents().size() - 1));

        for (String app : new String[]{"com.google.android.gm", "org.chat"}) {
            ComponentName component = new ComponentName(app, app + ".Send");
            shadowOf(share.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            shadowOf(share.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        tap(share.findViewById(R.id.shareButton));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        List<Intent> targets = new ArrayList<>();
        // The chooser's targets are its initial intents followed by its main intent. The first two
        // are the registered packages in registration order.
        for (Parcelable initial : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            targets.add((Intent) initial);
        }
        targets.add((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Arrays.asList("com.google.android.gm", "org.chat"), Arrays.asList(targets.get(0).getPackage(), targets.get(1).getPackage()));
        for (Intent target : targets) {
            // Each target gets the file as a content Uri from the app's file provider, with read
            // permission granted and a newline as the text.
            assertEquals(Uri.parse("content://ai.deepar.supermoji.fileProvider/files/shareImage.jpg"), target.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals("\n", target.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Only the first package's target is given a subject.
        assertTrue(targets.get(0).hasExtra(Intent.EXTRA_SUBJECT));
        assertFalse(targets.get(1).hasExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void closeGoesBackWithTheFade() {
        ShareActivity share = open("shareImage.jpg");
        tap(share.findViewById(R.id.closeShareDialogImageButton));
        // Closing finishes the share screen with the fade-out exit animation.
        assertTrue(share.isFinishing());
        assertEquals(R.anim.anim_fade_out, shadowOf(share).getPendingTransitionExitAnimationResourceId());
    }
}
