/*
 * Binds the text row's container and text view into the holder and fails if either id is missing
 * or of the wrong type. Debounced clicks on the container go to onItemClick. unbind reverses all
 * of this exactly once.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;

public class HomeTextItemViewHolder_ViewBinding implements Unbinder {
  private HomeTextItemViewHolder target;

  private View homeTextRvItemView;

  @UiThread
  public HomeTextItemViewHolder_ViewBinding(final HomeTextItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.homeTextRvItem, "field 'homeTextRvItem' and method 'onItemClick'");
    target.homeTextRvItem = Utils.castView(view, R.id.homeTextRvItem, "field 'homeTextRvItem'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the holder's field has been cleared.
    homeTextRvItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    target.homeRvItemTextView = Utils.findRequiredViewAsType(source, R.id.homeRvItemTextView, "field 'homeRvItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTextItemViewHolder target = this.target;
    // Clearing the target first turns any second unbind into this exception rather than a call on
    // a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTextRvItem = null;
    target.homeRvItemTextView = null;

    homeTextRvItemView.setOnClickListener(null);
    homeTextRvItemView = null;
  }
}
