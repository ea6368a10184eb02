/*
 * Launches system intents for browsing, dialing, email, store pages and sharing.
 * startBrowserIntent, startTelephoneCallIntent and launchPlayStore handle a missing activity
 * themselves, startRateIntent declares ActivityNotFoundException for its caller, and the rest do
 * not catch it. Text given to the email and share helpers first goes through
 * replaceTAGWithAppName, which turns the literal placeholder APP_NAME into the app's display name.
 * startShareMediaContent builds one explicit share intent per installed target so each can carry
 * its own text, then offers them together in one chooser.
 */
package me.dorbenix.dorbenix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.dorbenix.dorbenix.R;

public class IntentUtil {

    private static final String TAG = IntentUtil.class.getSimpleName();
    private static final String APP_NAME = "APP_NAME";
    /**
     * Map keys for the per-target records built in startShareMediaContent.
     */
    private static final String SIMPLE_NAME = "simpleName";
    private static final String PACKAGE_NAME = "packageName";
    private static final String CLASS_NAME = "className";

    public static void startBrowserIntent(Context context, String urlString) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
        } catch (ActivityNotFoundException e) {
            // No app handles the URL, so the user sees a toast with it instead.
            Toast.makeText(context, "Cannot open web site: " + urlString, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startTelephoneCallIntent(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));

        try {
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public static void startEmailIntent(Context context, String recipient,
                                        String subject, String body) {
        subject = replaceTAGWithAppName(context, subject);
        body = replaceTAGWithAppName(context, body);

        // A null recipient becomes an empty mailto address, which leaves the user to fill it in.
        if (recipient == null) {
            recipient = "";
        }

        // Encoding keeps characters such as '?' or '&' in the address from being read as mailto
        // parameters.
        recipient = Uri.encode(recipient);

        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + recipient));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static void launchPlayStore(Context context, String packageName) {
        Intent intent;

        // Tries the store app's market scheme first; if nothing handles it, the same page opens as
        // a web URL.
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static void startRateIntent(Context context) throws ActivityNotFoundException {
        Uri uri = Uri.parse("market://details?id=ai.deepar.supermoji");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // The store page opens as a separate task entry that stays out of history, so leaving it
        // does not keep it on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        context.startActivity(i);
    }

    public static void startRecommendationIntent(Context context, String emailSubject, String emailText) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.recommend_app));
        context.startActivity(shareIntent);
    }

    public static void startShareMediaContent(Context context, Uri contentUri, String mimeType,
                                              String emailSubject, String emailText, String text, String url) {

        emailSubject = replaceTAGWithAppName(context, emailSubject);
        emailText = replaceTAGWithAppName(context, emailText);
        // url goes on a new line after each text, so "Try it" and "u" give "Try it\nu"; an empty
        // url leaves a trailing newline.
        emailText = String.format("%s\n%s", emailText, url);

        text = replaceTAGWithAppName(context, text);
        text = String.format("%s\n%s", text, url);

        final String ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE = "android.email";
        final String GMAIL_PACKAGE = "com.google.android.gm";
        final String WHATSAPP_PACKAGE = "com.whatsapp";
        final String VIBER_PACKAGE = "com.viber.voip";
        final String FACEBOOK_PACKAGE = "com.facebook.katana";
        final String VKONTAKTE_PACKAGE = "com.vkontakte.android";
        final String WE_CHAT_FULL_PACKAGE_NAME = "com.tencent.mm.ui.tools.ShareImgUI";
        final String SINA_WEIBO_PACKAGE = "com.sina.weibo";

        List<String> ignorePackages = Arrays.asList(
                ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE, GMAIL_PACKAGE,
                WHATSAPP_PACKAGE, VIBER_PACKAGE, FACEBOOK_PACKAGE, VKONTAKTE_PACKAGE,
                WE_CHAT_FULL_PACKAGE_NAME, SINA_WEIBO_PACKAGE
        );

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(mimeType);
        // The grant flags let the receiving app read the content Uri, which belongs to this app's
        // provider.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // contentUri must be a file-path Uri; it is rewrapped as a provider Uri before any target
        // sees it.
        Uri fileUri = FileProviderUtil.getFileUri(context, contentUri);
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // Every activity that accepts this MIME type and stream; if there is none, the method
        // returns without showing anything.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(sendIntent, 0);

        if (!resInfo.isEmpty()) {
            final List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();

            for (ResolveInfo resolveInfo : resInfo) {
                // Entries without activity info cannot be addressed explicitly and are dropped.
                if (resolveInfo.activityInfo == null) {
                    continue;
                }

                HashMap<String, String> info = new HashMap<>();
                info.put(PACKAGE_NAME, resolveInfo.activityInfo.packageName);
                info.put(CLASS_NAME, resolveInfo.activityInfo.name);
                // The user-facing label, used only for sorting.
                info.put(SIMPLE_NAME, String.valueOf(resolveInfo.activityInfo.loadLabel(context.getPackageManager())));
                intentMetaInfo.add(info);

            }

            if (!intentMetaInfo.isEmpty()) {
                // Sorting by label puts the intent list in label order, case-sensitive because
                // String.compareTo compares char values.
                Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map1, HashMap<String, String> map2) {
                        return map1.get(SIMPLE_NAME).compareTo(map2.get(SIMPLE_NAME));
                    }
                });

                List<Intent> targetShareIntents = new ArrayList<>();

                for (HashMap<String, String> metaInfo : intentMetaInfo) {
                    // Each target gets a clone of the base intent pinned to its own package and
                    // activity, so its extras can differ without changing sendIntent.
                    Intent targetShareIntent = (Intent) sendIntent.clone();
                    targetShareIntent.setPackage(metaInfo.get(PACKAGE_NAME));
                    targetShareIntent.setClassName(metaInfo.get(PACKAGE_NAME), metaInfo.get(CLASS_NAME));

                    // Mail clients get a subject and the mail text, all others the plain text
                    if (metaInfo.get(PACKAGE_NAME).contains("email")
                            || metaInfo.get(PACKAGE_NAME).contains(GMAIL_PACKAGE)) {
                        targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        targetShareIntent.putExtra(Intent.EXTRA_TEXT, emailText);
                    } else {
                        targetShareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    }

                    targetShareIntents.add(targetShareIntent);
                }

                // createChooser needs one primary intent, so the last one in label order is
                // removed to fill that role and the rest go into EXTRA_INITIAL_INTENTS; each
                // target thus appears once, and with a single target the initial list is empty.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(targetShareIntents.size() - 1), "");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        }
    }

    private static String replaceTAGWithAppName(Context context, String text) {
        // Null or empty text is returned unchanged; otherwise every APP_NAME is replaced, so "Get
        // APP_NAME" becomes "Get " followed by the app_name string.
        if (text != null && !text.isEmpty() && text.contains(APP_NAME)) {
            text = text.replace(APP_NAME, context.getString(R.string.app_name));
        }
        return text;
    }
}
