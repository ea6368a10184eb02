/*
 * Turns a file location into a Uri that other apps can open: a FileProvider content Uri on API 21
 * and later, a plain file Uri before that. One overload builds the path under the app's files
 * directory and uses the authority from BuildConfig. The other takes an existing file Uri and
 * forms the authority from the package name.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import me.dorbenix.dorbenix.BuildConfig;

public class FileProviderUtil {

    public static Uri getFileUri(Context context, String subFolder, String fileName) {
        File mediaStorage = new File(context.getFilesDir(), subFolder);

        File media = new File(mediaStorage, fileName);

        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for that authority.
            fileUri = FileProvider.getUriForFile(context, BuildConfig.FILE_PROVIDER_AUTHORITY, media);
        } else {
            fileUri = Uri.fromFile(media);
        }

        return fileUri;
    }

    public static Uri getFileUri(Context context, Uri filePath) {
        File media = new File(filePath.getPath());
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The authority is the package name plus ".fileProvider" and must match the provider
            // the app declares.
            fileUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileProvider", media);
        } else {
            fileUri = Uri.fromFile(media);
        }

        return fileUri;
    }
}
