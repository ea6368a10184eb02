package me.dorbenix.dorbenix.components.permissions;

import java.util.List;

/**
 * Asks for runtime permissions on behalf of a screen and reports the outcome.
 */
public interface PermissionsComponent {
    String TAG = "PermissionsComponent";

    void checkMultiplePermissions(List<String> permissions, String explanation, int requestCode,
                                  MultiplePermissionsCallback callback);

    interface MultiplePermissionsCallback {
        void onAllPermissionsGranted();

        void onPermissionsDenied(List<String> deniedPermissions);
    }
}
