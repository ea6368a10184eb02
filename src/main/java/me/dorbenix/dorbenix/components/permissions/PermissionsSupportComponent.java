/*
 * Requests several runtime permissions through a headless support fragment, which must be attached
 * to an activity first. checkMultiplePermissions collects the permissions not yet held. If none is
 * missing it answers at once. Otherwise it stores the callback and request code, shows an
 * explanation dialog the user cannot cancel, and requests the missing permissions on OK.
 * onRequestPermissionsResult then answers the stored callback once and clears it.
 */
package me.dorbenix.dorbenix.components.permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless support fragment: answers at once when every permission is held, else shows the
 * explanation, asks for the missing ones and answers from the result.
 */
public class PermissionsSupportComponent extends Fragment implements PermissionsComponent {

    /**
     * Held only while a request is pending; null means no answer is owed.
     */
    private MultiplePermissionsCallback callback;
    private int requestCode;

    public static PermissionsSupportComponent newInstance() {
        return new PermissionsSupportComponent();
    }

    @Override
    public void checkMultiplePermissions(List<String> permissions, String explanation, int requestCode,
                                         MultiplePermissionsCallback callback) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Also taken for an empty list; nothing is stored and no dialog appears.
        if (missing.isEmpty()) {
            callback.onAllPermissionsGranted();
            return;
        }
        this.callback = callback;
        this.requestCode = requestCode;
        new AlertDialog.Builder(requireActivity())
                .setMessage(explanation)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(missing.toArray(new String[0]), PermissionsSupportComponent.this.requestCode);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores results for other request codes, and any result after the answer was already
        // given.
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Cleared before answering, so a later result cannot answer twice and a check started from
        // the callback keeps its own callback. Example: CAMERA granted and RECORD_AUDIO refused
        // gives onPermissionsDenied with only RECORD_AUDIO.
        MultiplePermissionsCallback answer = callback;
        callback = null;
        if (denied.isEmpty()) {
            answer.onAllPermissionsGranted();
        } else {
            answer.onPermissionsDenied(denied);
        }
    }

    public static void showPermissionOkDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
