/*
 * The start: opens the app the way Android's launcher does, under Robolectric, answers the
 * permission request as a user who grants it, and prints what the home screen shows. Run it with
 * the README's start command; the test command does not run it.
 */
package me.dorbenix.dorbenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Robolectric runner builds the app's Android environment. Native graphics mode makes
 * root.draw paint real pixels into the bitmap. The qualifiers fix a 360 by 640 dp screen at xhdpi,
 * which is 720 by 1280 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry. If no activity declares one,
        // launch is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so the window is laid out before it is
        // printed or drawn.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Idling runs work posted to the main thread, such as camera and renderer callbacks,
        // before the dialogs are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Only a showing AlertDialog is taken as the permission prompt; any other dialog skips the
        // grant path.
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked instanceof AlertDialog && asked.isShowing()) {
            System.out.println("Dialog: " + ((TextView) asked.findViewById(android.R.id.message)).getText());
            ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records the permission request instead of showing it. The next line
            // throws if the click requested nothing.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            System.out.println("Asked for: " + Arrays.toString(request.requestedPermissions) + " (granted)");
            // Granting on the shadow application makes later permission checks pass. The filled
            // array tells the activity's callback that each requested permission was granted.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // The looper is idled again, so work posted by the callback runs before the screen is
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // The latest dialog is read again because the grant path may have opened a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Loading dialog showing: " + (dialog != null && dialog.isShowing()));
        View root = activity.getWindow().getDecorView();
        print(root);
        // createBitmap throws if layout left the window with zero width or height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory does not exist.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. Hidden subtrees are skipped whole, because
     * isShown is false when any ancestor is not visible.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && view.getId() != View.NO_ID) {
            System.out.println("Carousel " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
