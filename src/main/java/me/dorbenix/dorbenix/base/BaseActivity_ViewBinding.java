/*
 * Binds BaseActivity's views: the constructor looks up each required id in a source view, stores
 * the typed views in the activity's fields, and attaches debouncing click listeners that all
 * forward to onDrawerMenuItemClick. It keeps its own references to the clickable views so unbind
 * can detach their listeners later. unbind nulls the activity's fields and can run only once per
 * instance.
 */
package me.dorbenix.dorbenix.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;
import me.dorbenix.dorbenix.views.DrawerMenuItem;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private BaseActivity target;

  /**
   * Kept only so unbind can remove the listeners; apart from reportCopyrightMenuItem, none of
   * these views is stored on the activity.
   */
  private View reportCopyrightMenuItemView;
  private View closeMenuImageButtonView;
  private View recommendButtonView;
  private View sendFeedbackMenuItemView;
  private View visitWebsiteMenuItemView;
  private View poweredBbDeepArMenuItemView;
  private View dorbenixLinkView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the content hierarchy,
    // from the base layout and the inflated child layout alike, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.switchNotifications, "field 'switchNotifications'", Switch.class);
    View view;
    // This view backs both a field and the click method, so it is looked up untyped once and then
    // cast, and that single lookup serves both.
    view = Utils.findRequiredView(source, R.id.reportCopyrightMenuItem, "field 'reportCopyrightMenuItem' and method 'onDrawerMenuItemClick'");
        target.reportCopyrightMenuItem = Utils.castView(view, R.id.reportCopyrightMenuItem, "field 'reportCopyrightMenuItem'", DrawerMenuItem.class);
    reportCopyrightMenuItemView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on an entry runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    // The remaining ids are needed only for their click handler, so these views are not assigned
    // to any activity field.
    view = Utils.findRequiredView(source, R.id.closeMenuImageButton, "method 'onDrawerMenuItemClick'");
    closeMenuImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendButton, "method 'onDrawerMenuItemClick'");
    recommendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendFeedbackMenuItem, "method 'onDrawerMenuItemClick'");
    sendFeedbackMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitWebsiteMenuItem, "method 'onDrawerMenuItemClick'");
    visitWebsiteMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.poweredBbDeepArMenuItem, "method 'onDrawerMenuItemClick'");
    poweredBbDeepArMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dorbenixLink, "method 'onDrawerMenuItemClick'");
    dorbenixLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDrawerMenuItemClick(clickedView);
      }
    });
  }

  /**
   * Clears the activity's bound fields, then detaches and forgets every click listener; a second
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the null check above rejects any later call.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.appVersionTextView = null;
    target.switchNotifications = null;
    target.reportCopyrightMenuItem = null;

    // The stored views are non-null here because the constructor either assigned all of them or
    // threw.
    reportCopyrightMenuItemView.setOnClickListener(null);
    reportCopyrightMenuItemView = null;
    closeMenuImageButtonView.setOnClickListener(null);
    closeMenuImageButtonView = null;
    recommendButtonView.setOnClickListener(null);
    recommendButtonView = null;
    sendFeedbackMenuItemView.setOnClickListener(null);
    sendFeedbackMenuItemView = null;
    visitWebsiteMenuItemView.setOnClickListener(null);
    visitWebsiteMenuItemView = null;
    poweredBbDeepArMenuItemView.setOnClickListener(null);
    poweredBbDeepArMenuItemView = null;
    dorbenixLinkView.setOnClickListener(null);
    dorbenixLinkView = null;
  }
}
