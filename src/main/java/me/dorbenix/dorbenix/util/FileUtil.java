/*
 * Writes bitmaps as JPEG files into app storage and copies files, logging I/O errors instead of
 * throwing them. Each method opens its streams inside try and passes them to closeStream in
 * finally; closeStream skips null, which covers streams that were never opened.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import timber.log.Timber;

public class FileUtil {

    /**
     * Overwrites fileName in the internal files directory at JPEG quality 100; a failure is only
     * logged, so the caller cannot tell whether the file was written.
     */
    public static void saveBitmapToInternalStorage(Context context, Bitmap bitmap, String fileName) {
		BufferedOutputStream out = null;
		try {
			File file = new File(context.getFilesDir(), fileName);

			FileOutputStream fos = new FileOutputStream(file.getAbsolutePath(), false);
			out = new BufferedOutputStream(fos);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			Timber.e(e);
		} finally {
			closeStream(out);
		}
	}

	public static void saveBitmapToExternalStorage(Context context, Bitmap bitmap, String fileName) {
		BufferedOutputStream out = null;
		try {
			// getExternalFilesDir(null) is the app's own directory on external storage.
			File file = new File(context.getExternalFilesDir(null), fileName);

			FileOutputStream fos = new FileOutputStream(file.getAbsolutePath(), false);
			out = new BufferedOutputStream(fos);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			Timber.e(e);
		} finally {
			closeStream(out);
		}
	}

	private static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Timber.e(e);
			}
		}
	}

	/**
	 * Returns whether the copy happened; an IOException is logged and both streams are closed
	 * either way.
	 */
	public static boolean copyFile(File src, File dst) 
	{
		FileInputStream inStream = null;
		FileOutputStream outStream = null;
		try {
			inStream = new FileInputStream(src);
			// FileOutputStream truncates an existing dst before the copy.
			outStream = new FileOutputStream(dst);
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			// A single transferTo call is asked to move the whole source, from offset 0 through
			// inChannel.size().
			inChannel.transferTo(0, inChannel.size(), outChannel);
			return true;
		} catch (IOException e)	{
			Timber.e(e);
			return false;
		} finally {
			closeStream(inStream);
			closeStream(outStream);
		}
	}

}
