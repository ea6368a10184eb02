package me.dorbenix.dorbenix.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtil {

    /**
     * Adds the fragment under the tag at once, so a dialog can be dismissed right after.
     */
    public static void attachTo(FragmentActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
    }
}
