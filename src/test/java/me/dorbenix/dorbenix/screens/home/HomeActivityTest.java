/*
 * Robolectric tests of the camera screen. They cover the permission flow, how the camera and AR
 * surface are wired to the DeepAR instance, the three effect carousels and the word carousel that
 * selects among them, photo and video capture leading to the share screen, camera switching, and
 * lifecycle teardown. setUp starts HomeActivity and reads its private deepAR field through
 * AppDriver.field; tests then check what was loaded into a slot with getEffect(slot, 0). Image
 * loading and photo saving finish off the main thread, so some tests poll with real sleeps
 * followed by idle(). Other tests pause the Choreographer and step animation frames with the
 * clock.
 */
package me.dorbenix.dorbenix.screens.home;

import static me.dorbenix.dorbenix.AppDriver.field;
import static me.dorbenix.dorbenix.AppDriver.firebaseEvents;
import static me.dorbenix.dorbenix.AppDriver.idle;
import static me.dorbenix.dorbenix.AppDriver.idleFor;
import static me.dorbenix.dorbenix.AppDriver.startHome;
import static me.dorbenix.dorbenix.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.deepar.ar.CameraGrabber;
import ai.deepar.ar.DeepAR;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import me.dorbenix.dorbenix.AppDriver;
import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.views.MRRCarouselView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private DeepAR deepAR;

    @Before
    public void setUp() throws Exception {
        controller = startHome();
        home = controller.get();
        deepAR = field(home, "deepAR");
    }

    @Test
    public void grantedPermissionsStreamTheCameraIntoTheArView() throws Exception {
        CameraGrabber grabber = field(home, "cameraGrabber");
        // With permissions granted at start-up, the grabber is already previewing and feeding its
        // frames to the same DeepAR instance the activity holds.
        assertSame(deepAR, grabber.getFrameReceiver());
        assertTrue(grabber.isPreviewing());
        SurfaceView arView = home.findViewById(R.id.surfaceViewContainer);
        // The activity is registered as the AR view's surface callback, which is how
        // surfaceChanged and the other surface events reach it.
        assertTrue(shadowOf(arView).getFakeSurfaceHolder().getCallbacks().contains(home));
    }

    @Test
    public void deniedPermissionsShowTheMatchingMessage() {
        // Every permission is denied from here on, so each new activity first shows the
        // explanation dialog and then asks for permissions.
        shadowOf(home.getApplication()).denyPermissions(AppDriver.PERMISSIONS);
        String[][] cases = {
                {Manifest.permission.CAMERA, home.getString(R.string.camera_permission_denied_message)},
                {Manifest.permission.RECORD_AUDIO, home.getString(R.string.record_audio_permission_denied_message)},
                {Manifest.permission.READ_EXTERNAL_STORAGE, home.getString(R.string.generic_permission_denied_message)}};
        for (String[] denied : cases) {
            // A new activity is built for each case, since the previous one already ended on its
            // denial message.
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            idle();
            AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
            // The explanation joins the camera and audio texts with one space.
            assertEquals(home.getString(R.string.camera_permission_explanation_message) + " "
                    + home.getString(R.string.record_audio_permission_explanation_message), message(explanation));
            tap(explanation.getButton(DialogInterface.BUTTON_POSITIVE));
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // In the camera case every requested permission is reported denied, otherwise only
                // the named one is. So camera denial shows the camera message even with the others
                // denied, audio alone shows the audio message, and storage alone shows the generic
                // one.
                boolean isDenied = request.requestedPermissions[i].equals(denied[0]) || denied[0].equals(Manifest.permission.CAMERA);
                results[i] = isDenied ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            }
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idle();
            assertEquals(denied[1], message(ShadowDialog.getLatestDialog()));
        }
    }

    @Test
    public void carouselsShowTheCatalogWithTheMiddleWordSelected() {
        RecyclerView words = home.findViewById(R.id.homeTextItemsRecyclerView);
        // At start the word at position 1 is selected, and its neighbour at 0 is not.
        assertEquals("SUPERMOJI", ((TextView) words.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homeRvItemTextView)).getText());
        assertTrue(words.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homeRvItemTextView).isSelected());
        assertFalse(words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homeRvItemTextView).isSelected());
        // Each carousel's top margin is its index minus the selected word's index, times 80 dp.
        // With word 1 selected, filters (0) sit at -80 dp, masks (1) at 0 and effects (2) at +80
        // dp, so the selected carousel always sits at zero.
        int step = dp(80);
        assertEquals(-step, topMargin(R.id.filtersRecyclerView));
        assertEquals(0, topMargin(R.id.masksRecyclerView));
        assertEquals(step, topMargin(R.id.effectsRecyclerView));
    }

    @Test
    public void pickingAnEffectLoadsItAndShowsTheMouthHint() {
        // The effects slot starts empty.
        assertNull(deepAR.getEffect("effects", 0));
        // Effect 1 loads the fire asset, shows the mouth hint and logs its name as "action:fire".
        // The hint is gone after at most 5 s of clock time.
        tapItem(R.id.effectsRecyclerView, 1);
        assertEquals("file:///android_asset/fire", deepAR.getEffect("effects", 0));
        View hint = home.findViewById(R.id.hintOpenMouthLayout);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Open your mouth", ((TextView) home.findViewById(R.id.mouthHintTextView)).getText());
        assertTrue(firebaseEvents().get(firebaseEvents().size() - 1).contains("content_type= action:fire"));
        idleFor(5000);
        assertEquals(View.GONE, hint.getVisibility());

        // Filter 7 leaves the filters slot empty, while mask 2 loads the monkey asset.
        tapItem(R.id.filtersRecyclerView, 7);
        assertNull(deepAR.getEffect("filters", 0));
        tapItem(R.id.masksRecyclerView, 2);
        assertEquals("file:///android_asset/monkey", deepAR.getEffect("masks", 0));
    }

    @Test
    public void tappingAWordSlidesItsCarouselToTheMiddle() {
        RecyclerView words = home.findViewById(R.id.homeTextItemsRecyclerView);
        // Selecting word 0 slides the carousels over up to one second. By the offset rule this
        // gives 0, 80 dp and 160 dp.
        tap(words.findViewHolderForAdapterPosition(0).itemView);
        idleFor(1000);
        assertTrue(words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homeRvItemTextView).isSelected());
        assertEquals(0, topMargin(R.id.filtersRecyclerView));
        assertEquals(dp(80), topMargin(R.id.masksRecyclerView));
        assertEquals(dp(160), topMargin(R.id.effectsRecyclerView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void modeButtonFlipsPhotoAndVideoAndSwapsBothIcons() throws Exception {
        ImageView capture = home.findViewById(R.id.takeImageVideoImageButton);
        ImageView mode = home.findViewById(R.id.cameraImageButton);
        // Each row is what one tap of the mode button must show: the capture icon's centre colour
        // and the mode icon's corner colour. The first tap gives the first row and the second tap
        // the second row.
        int[][] expected = {{Color.WHITE, 0xFFFFE082}, {0xFFF44336, Color.TRANSPARENT}};
        for (int[] colors : expected) {
            tap(mode);
            // Polls up to 200 × 50 ms, about 10 s, since Glide decodes off the main thread and
            // idle() then delivers the result.
            for (int i = 0; i < 200 && (pixel(capture, true) != colors[0] || pixel(mode, false) != colors[1]); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(colors[0], pixel(capture, true));
            assertEquals(colors[1], pixel(mode, false));
        }
    }

    /** The centre or the corner pixel of the icon Glide loaded into the button, -2 before it has. */
    private static int pixel(ImageView button, boolean centre) {
        // getCurrent picks the drawable actually shown when the button holds a container drawable.
        // Anything other than a Glide bitmap yields -2, so the poll keeps waiting.
        Drawable drawable = button.getDrawable() == null ? null : button.getDrawable().getCurrent();
        if (!(drawable instanceof GlideBitmapDrawable)) {
            return -2;
        }
        Bitmap icon = ((GlideBitmapDrawable) drawable).getBitmap();
        return centre ? icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) : icon.getPixel(1, 1);
    }

    @Test
    public void takingAPhotoSavesItWithTheLogoAndOpensTheShareScreen() throws Exception {
        // Gives the AR output a 1000 × 2000 size. The saved photo is then 660 × 1320, 0.66 of each
        // side.
        home.surfaceChanged(((SurfaceView) home.findViewById(R.id.surfaceViewContainer)).getHolder(), 0, 1000, 2000);
        // The screen starts in video mode, so the mode button is tapped once to take a photo.
        tap(home.findViewById(R.id.cameraImageButton));
        ViewGroup root = home.findViewById(R.id.rootView);
        // Each shot adds a flash view to the root; the count must return to this value once the
        // flash has faded and been removed.
        int children = root.getChildCount();
        tap(home.findViewById(R.id.takeImageVideoImageButton));

        // Saving happens off the main thread, so the share screen is waited for.
        Intent share = waitForStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File photo = new File(home.getFilesDir(), "shareImage.jpg");
        // The share screen gets a file Uri to shareImage.jpg in the internal files directory under
        // the "FILE_URI" extra.
        assertEquals(Uri.fromFile(photo), share.getParcelableExtra("FILE_URI"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(660, size.outWidth);
        assertEquals(1320, size.outHeight);
        assertTrue(firebaseEvents().get(firebaseEvents().size() - 1).startsWith("photo_taken"));
        assertEquals(children, root.getChildCount());

        // Two photos within the flash's 200 ms: each flash fades and goes on its own
        ShadowChoreographer.setPaused(true);
        tap(home.findViewById(R.id.takeImageVideoImageButton));
        // The second tap comes 100 ms after the first, inside the first flash's 200 ms. After 300
        // ms more both flashes are gone and both shots still open a share screen.
        idleFor(100);
        tap(home.findViewById(R.id.takeImageVideoImageButton));
        advanceFrames(300);
        assertEquals(children, root.getChildCount());
        waitForStartedActivity();
        waitForStartedActivity();
    }

    @Test
    public void recordingAVideoOpensTheShareScreenWhenStoppedOrTimedOut() throws Exception {
        View capture = home.findViewById(R.id.takeImageVideoImageButton);
        // Paused so the recording timer and animations advance only through advanceFrames.
        ShadowChoreographer.setPaused(true);
        // The first round stops the video with a second tap; the second round lets it run out.
        for (boolean tapToStop : new boolean[]{true, false}) {
            tap(capture);
            // Starting a recording creates the video file at once, shows the stop icon and keeps
            // the button enabled so it can stop the recording.
            assertTrue(new File(home.getFilesDir(), "shareVideo.mp4").exists());
            assertEquals(R.drawable.button_video_stop, shadowOf(((ImageView) capture).getDrawable()).getCreatedFromResId());
            assertTrue(capture.isEnabled());
            if (tapToStop) {
                tap(capture);
            } else {
                // 19.9 s of clock time is not yet enough to end the recording, while 20.1 s in
                // total is, so the limit lies between the two.
                advanceFrames(19900);
                assertNull(shadowOf(home).getNextStartedActivity());
                advanceFrames(200);
            }
            Intent share = shadowOf(home).getNextStartedActivity();
            assertEquals(Uri.fromFile(new File(home.getFilesDir(), "shareVideo.mp4")), share.getParcelableExtra("FILE_URI"));
            // After stopping, the button shows the red video icon again.
            assertEquals(R.drawable.icon_video_snapper_red, shadowOf(((ImageView) capture).getDrawable()).getCreatedFromResId());
        }
        // The mode stays while recording, so the capture button still stops the video
        tap(capture);
        tap(home.findViewById(R.id.cameraImageButton));
        tap(capture);
        assertEquals(Uri.fromFile(new File(home.getFilesDir(), "shareVideo.mp4")), shadowOf(home).getNextStartedActivity().getParcelableExtra("FILE_URI"));
        tap(capture);
        // After a failure the button is enabled again and no share screen opens.
        home.videoRecordingFailed();
        assertTrue(capture.isEnabled());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void toolbarCameraButtonSwitchesFrontAndBack() throws Exception {
        CameraGrabber grabber = field(home, "cameraGrabber");
        // The camera starts facing front: the first tap switches to the back and the second
        // returns to the front, and the switch is logged.
        tap(home.findViewById(R.id.cameraToolbarButton));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, grabber.getCurrCameraDevice());
        tap(home.findViewById(R.id.cameraToolbarButton));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, grabber.getCurrCameraDevice());
        assertTrue(firebaseEvents().contains("switch_camera Bundle[{}]"));
    }

    @Test
    public void faceSurfaceAndLifecycleReachTheArSdkAndCamera() throws Exception {
        View overlay = home.findViewById(R.id.frameOverlayImageView);
        // The overlay is shown while no face is visible and hidden once one is.
        home.faceVisibilityChanged(false);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        home.faceVisibilityChanged(true);
        assertEquals(View.GONE, overlay.getVisibility());

        CameraGrabber grabber = field(home, "cameraGrabber");
        // Pausing and stopping stops the preview and clears the grabber field; destroying leaves
        // the masks slot empty.
        controller.pause().stop();
        assertFalse(grabber.isPreviewing());
        assertNull(field(home, "cameraGrabber"));
        controller.destroy();
        assertNull(deepAR.getEffect("masks", 0));
    }

    /** With the Choreographer paused, animation frames run only as the clock moves. */
    private static void advanceFrames(int millis) {
        // Steps in whole 100 ms chunks, so a time that is not a multiple of 100 rounds up: 150
        // gives two steps, 200 ms.
        for (int i = 0; i < millis; i += 100) {
            idleFor(100);
        }
    }

    private void tapItem(int carousel, int index) {
        RecyclerView recyclerView = home.findViewById(carousel);
        // Scrolling first binds the item's view holder, which is null for a position that is not
        // laid out.
        recyclerView.scrollToPosition(index);
        idle();
        tap(recyclerView.findViewHolderForAdapterPosition(index).itemView);
    }

    private Intent waitForStartedActivity() throws InterruptedException {
        // Waits up to 200 × 50 ms, about 10 s, draining the looper between checks, and fails the
        // test if nothing has started by then.
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("no screen started");
    }

    private int topMargin(int id) {
        MRRCarouselView carousel = home.findViewById(id);
        return ((ViewGroup.MarginLayoutParams) carousel.getLayoutParams()).topMargin;
    }

    private int dp(int dp) {
        // The cast truncates; at density 1.5, 80 dp is 120 px.
        return (int) (dp * home.getResources().getDisplayMetrics().density);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
