/*
 * Provides a shared shell for screens: onCreate sets a base layout holding a toolbar and a
 * navigation drawer, inflates the subclass layout from getLayoutResource into its container, then
 * binds views and sets up the toolbar, drawer, version label and tracking switch. Every drawer
 * entry goes through one click handler, which logs a Track event and starts a share, browser,
 * store or email intent. A visibility flag kept by the lifecycle callbacks decides whether the
 * loading dialog may be shown. The startActivityPush helpers open other screens with custom push
 * animations instead of the system one.
 */
package me.dorbenix.dorbenix.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dorbenix.dorbenix.BuildConfig;
import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.dialogs.LoadingDialogFragment;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.AppUtil;
import me.dorbenix.dorbenix.util.FragmentUtil;
import me.dorbenix.dorbenix.util.IntentUtil;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;
import me.dorbenix.dorbenix.views.DrawerMenuItem;

/**
 * Base activity for this app. Inflates the subclass layout into the layout container
 * of a base layout that holds the toolbar and the drawer.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True from onCreate and onResume until onPause; showLoadingDialog reads it so no dialog is
     * attached while the activity is paused.
     */
    protected boolean activityVisible;

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and after the
     * binding is unbound.
     */
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.drawerLayout) protected CustomDrawerLayout drawerLayout;
    @BindView(R.id.appVersionTextView) protected TextView appVersionTextView;
    @BindView(R.id.switchNotifications) protected Switch switchNotifications;
    /**
     * Package-private rather than protected; the binding class in this package assigns it and also
     * attaches the click handler to it.
     */
    @BindView(R.id.reportCopyrightMenuItem) DrawerMenuItem reportCopyrightMenuItem;
    /**
     * Holds the dialog created by showLoadingDialog; null when none has been shown or after
     * dismissLoadingDialog.
     */
    protected LoadingDialogFragment loadingDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because the layoutContainer looked up below lives in
        // it.
        setContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hides the status bar for every subclass screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final FrameLayout layoutContainer = findViewById(R.id.layoutContainer);

        // Inflating with a null root means the child root's own layout parameters are not applied;
        // addView then gives it the container's default parameters.
        View childView = getLayoutInflater().inflate(getLayoutResource(), null);
        layoutContainer.addView(childView);
        // Binding runs only after both layouts are in place, so views from the base layout and
        // from the subclass layout can all be resolved; a required id missing from both makes this
        // call throw.
        ButterKnife.bind(this);

        // Toolbar setup must come before initDrawer, which passes the toolbar to the drawer
        // toggle.
        initToolbar();
        initDrawer();

        this.activityVisible = true;
    }

    //Layout resource inflated into the layout container
    protected abstract int getLayoutResource();

    @Override
    protected void onResume() {
        super.onResume();
        this.activityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.activityVisible = false;
    }


    /**
     * Does nothing if no toolbar was bound; otherwise makes it the action bar with its title
     * hidden.
     */
    private void initToolbar(){
        if(toolbar != null){
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null){
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // once the toolbar is ready...
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    // set icon with custom style ...
                    Drawable hamburger = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_hamburger, null);
                    // Runs in a posted runnable, so it executes after onCreate returns and after
                    // initDrawer's syncState has set the toggle's icon, and this hamburger
                    // drawable replaces that icon.
                    toolbar.setNavigationIcon(hamburger);
                }
            });
        }
    }

    /**
     * Launches the loading screen to let the user know there is processing going on in the
     * background.
     */
    public void showLoadingDialog() {
        // When the activity is not visible the call does nothing and any earlier
        // loadingDialogFragment reference is left as it was.
        if (activityVisible) {
            // Each call creates and attaches a new fragment under LoadingDialogFragment.TAG and
            // replaces the stored reference.
            loadingDialogFragment = new LoadingDialogFragment();
            FragmentUtil.attachTo(this, loadingDialogFragment, LoadingDialogFragment.TAG);
        }
    }

    /**
     * Hide previously opened loading screen if there is one.
     */
    public void dismissLoadingDialog() {
        if (loadingDialogFragment != null) {
            // dismissAllowingStateLoss lets this run even after the activity state has been saved;
            // clearing the field makes a second call do nothing.
            loadingDialogFragment.dismissAllowingStateLoss();
            loadingDialogFragment = null;
        }
    }

    private void initDrawer(){

        // The toggle links the drawer's open and close state to the toolbar's navigation button;
        // syncState applies the drawer's current state to its indicator.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // version number
        String appVersion = String.format(getString(R.string.version), BuildConfig.VERSION_MAJOR,
                BuildConfig.VERSION_MINOR, AppUtil.getBuildVersion(this));
        // The text combines VERSION_MAJOR (3), VERSION_MINOR (1) and AppUtil.getBuildVersion,
        // using the format string from R.string.version.
        appVersionTextView.setText(appVersion);

        // The switch starts from the current Track state.
        switchNotifications.setChecked(Track.isEnabled());
        switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isChecked is not used: Track state is flipped, then the switch is set
                // again to whatever Track now reports, so the switch shows Track's actual state.
                Track.toggle(!Track.isEnabled());
                switchNotifications.setChecked(Track.isEnabled());
            }
        });

        if (BuildConfig.APPLICATION_ID.startsWith("ai.deepar.supermoji")) {
            reportCopyrightMenuItem.setVisibility(View.GONE);
        }
    }


    @OnClick({
            R.id.closeMenuImageButton,
            R.id.recommendButton,
            R.id.sendFeedbackMenuItem,
            R.id.visitWebsiteMenuItem,
            R.id.reportCopyrightMenuItem,
            R.id.poweredBbDeepArMenuItem,
            R.id.dorbenixLink})
    protected void onDrawerMenuItemClick(View view){

        // Ids not listed here do nothing; every case except the close button logs a Track event
        // before starting its intent.
        switch (view.getId()){
            case R.id.closeMenuImageButton:
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.recommendButton:
                Track.event(Track.SHARE_APP);
                // Shares the Play Store URL from AppUtil, with an empty string as the second
                // argument.
                IntentUtil.startRecommendationIntent(this, "", AppUtil.getGooglePlayStoreUrl());
                break;
            case R.id.poweredBbDeepArMenuItem:
                Track.event(Track.VISIT_DEEPAR);
                IntentUtil.startBrowserIntent(this, getString(R.string.deep_ar_website_url));
                break;
            case R.id.dorbenixLink:
                Track.event(Track.OPEN_DORBENIX);
                IntentUtil.launchPlayStore(this, getString(R.string.mrr_mrr_app_link));
                break;
            case R.id.reportCopyrightMenuItem:
                Track.event(Track.REPORT_COPYRIGHT);
                IntentUtil.startEmailIntent(this, getString(R.string.report_copyright_recipient), getString(R.string.report_copyright_subject), "");
                break;
            case R.id.sendFeedbackMenuItem:
                Track.event(Track.SEND_FEEDBACK);
                IntentUtil.startEmailIntent(this, getString(R.string.feedback_recipient), getString(R.string.feedback_subject), "");
                break;
            case R.id.visitWebsiteMenuItem:
                Track.event(Track.VISIT_WEBSITE);
                IntentUtil.startBrowserIntent(this, getString(R.string.mrr_mrr_website_url));
                break;
        }
    }

    /**
     * Back first closes an open start drawer; the default back handling runs only when the drawer
     * is already closed.
     */
    @Override
    public void onBackPressed() {

        // close drawer if open ...
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * setIntent makes later getIntent calls return this newest intent instead of the one that
     * first created the activity.
     */
    @Override
    public void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);
        // keep intent in sync
        setIntent(newIntent);
    }

    /**
     * Similar to {@link #startActivityPush(Class, Bundle) startActivityPush} (method overload),
     * but without extra {@link Bundle} data.
     *
     * @param cls
     */
    public void startActivityPush(final Class<?> cls) {
        // Delegates with null extras, which createBaseIntent skips.
        startActivityPush(cls, null);
    }

    /**
     * Similar to {@link #startActivity(Intent) android.app.Activity#startActivity(Intent)} but
     * the activity is started without the system animation and the push transition is
     * applied instead.
     *
     * @param cls
     * @param extras optional extra data contained inside bundle
     */
    public void startActivityPush(final Class<?> cls, final Bundle extras) {
        // The intent carries FLAG_ACTIVITY_NO_ANIMATION, so the system transition is suppressed
        // and the push animations set next are used instead.
        final Intent intent = createBaseIntent(cls, extras, null);
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that launch.
        overridePendingTransition(R.anim.anim_push_enter, R.anim.anim_push_leave);
    }

    /**
     * Similar to {@link #startActivity(Intent) android.app.Activity#startActivity(Intent)}, with
     * the usage of the flag {@link Intent#FLAG_ACTIVITY_CLEAR_TASK}.<br/>
     * <br/>
     * Basically it clears the task before the activity is started, so that a clean stack
     * will be presented.
     *
     * @param cls
     */
    public void startActivityPushWithClearTask(final Class<?> cls) {
        // Built directly, not through createBaseIntent, so no extras and no NO_ANIMATION flag are
        // added; setFlags replaces flags instead of adding to them.
        final Intent intent = new Intent(this, cls);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK; the
        // existing task is cleared and cls becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_push_enter, R.anim.anim_push_leave);
    }


    /**
     * Builds an intent for cls, copies extras only when they are non-null, and adds
     * FLAG_ACTIVITY_NO_ANIMATION to any flags already set.
     */
    private Intent createBaseIntent(final Class<?> cls, final Bundle extras, final String toolbarTitle) {
        final Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }




}
