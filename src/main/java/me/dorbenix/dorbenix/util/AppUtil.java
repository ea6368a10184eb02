/*
 * Small static helpers for the app's version code, its store page address and the name of the
 * device language.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

public class AppUtil {


	public static int getBuildVersion(Context context) {

		// Stays 0 if the package manager cannot find this app's own package.
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("App version not found!", Log.getStackTraceString(e));
		}

		return version;
	}

	public static String getGooglePlayStoreUrl() {
		return Uri.parse("https://play.google.com/store/apps/details?id=ai.deepar.supermoji").toString();
	}

	public static String getDeviceLanguage() {
		// The language name as shown in the default locale, for example "Deutsch" on a device set
		// to German.
		return Locale.getDefault().getDisplayLanguage();
	}
}
