/*
 * Binds the image row's three views into the holder and fails with an exception if any id is
 * missing or of the wrong type. Debounced clicks on the row container are routed to onItemClick.
 * unbind clears the fields and the listener and may run only once.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder_ViewBinding implements Unbinder {
  private HomeImageItemViewHolder target;

  private View homeImageRvItemView;

  @UiThread
  public HomeImageItemViewHolder_ViewBinding(final HomeImageItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.homeImageRvItem, "field 'homeImageRvItem' and method 'onItemClick'");
    target.homeImageRvItem = Utils.castView(view, R.id.homeImageRvItem, "field 'homeImageRvItem'", FrameLayout.class);
    // Kept separately so the listener can still be detached in unbind after the holder's field is
    // nulled.
    homeImageRvItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view passed on is the row container itself.
        target.onItemClick(clickedView);
      }
    });
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", KBImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageItemViewHolder target = this.target;
    // A null target means unbind already ran; throwing here prevents a second run from calling a
    // method on the nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImageRvItem = null;
    target.homeImageView = null;
    target.itemText = null;

    homeImageRvItemView.setOnClickListener(null);
    homeImageRvItemView = null;
  }
}
