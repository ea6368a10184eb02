/*
 * Finds the share screen's image and video views and wires the close, share and save buttons to
 * the activity's onClick, on top of the base activity's bindings. unbind undoes all of this.
 */
package me.dorbenix.dorbenix.screens.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity_ViewBinding;

/**
 * Binds the share screen views and click handlers onto a ShareActivity, layered on the base
 * activity binding.
 */
public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareActivity target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View closeShareDialogImageButtonView;

  private View shareButtonView;

  private View saveButtonView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws IllegalStateException naming the quoted
    // field.
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    target.shareVideoView = Utils.findRequiredViewAsType(source, R.id.shareVideoView, "field 'shareVideoView'", VideoView.class);
    // One debouncing listener serves all three buttons: the activity tells them apart by the
    // clicked view, and rapid repeat clicks are dropped.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    view = Utils.findRequiredView(source, R.id.closeShareDialogImageButton, "method 'onClick'");
    closeShareDialogImageButtonView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'onClick'");
    shareButtonView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(onClick);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImageView = null;
    target.shareVideoView = null;

    closeShareDialogImageButtonView.setOnClickListener(null);
    closeShareDialogImageButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
