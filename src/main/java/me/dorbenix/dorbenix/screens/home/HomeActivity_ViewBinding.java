/*
 * Binds the home screen's views into HomeActivity's fields, wires three click handlers, and undoes
 * all of it in unbind. The constructor looks up each view by id inside the source view and fails
 * with an exception if a required id is absent or of the wrong type. For the three clickable views
 * it also keeps its own reference, so their listeners can be detached later. Calls must go
 * constructor first, then unbind at most once; the base class binding is set up before this
 * class's fields and torn down after them.
 */
package me.dorbenix.dorbenix.screens.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity_ViewBinding;
import me.dorbenix.dorbenix.views.MRRCarouselView;
import me.dorbenix.dorbenix.views.RecordButton;
import me.dorbenix.dorbenix.views.VerticalSeekBar;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeActivity target;

  private View takeImageVideoImageButtonView;

  private View cameraImageButtonView;

  /**
   * The activity has no field for the toolbar button, so this is the only handle for removing its
   * listener.
   */
  private View cameraToolbarButtonView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so every id is looked up in the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Base bindings come first so the shared views are in place before the home screen's own.
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", MRRCarouselView.class);
    target.masksRecyclerView = Utils.findRequiredViewAsType(source, R.id.masksRecyclerView, "field 'masksRecyclerView'", MRRCarouselView.class);
    target.effectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.effectsRecyclerView, "field 'effectsRecyclerView'", MRRCarouselView.class);
    target.homeTextItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeTextItemsRecyclerView, "field 'homeTextItemsRecyclerView'", RecyclerView.class);
    // Looked up as a plain View because the same view serves both the typed field and the click
    // listener; castView then checks that it is a RecordButton.
    view = Utils.findRequiredView(source, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton' and method 'onTakeImageVideoClick'");
    target.takeImageVideoImageButton = Utils.castView(view, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton'", RecordButton.class);
    takeImageVideoImageButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onTakeImageVideoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTakeImageVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraImageButton, "field 'cameraImageButton' and method 'onCameraButtonClick'");
    target.cameraImageButton = Utils.castView(view, R.id.cameraImageButton, "field 'cameraImageButton'", ImageButton.class);
    cameraImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraButtonClick();
      }
    });
    // The arView field is filled from the surfaceViewContainer id, and userMessageTextView below
    // from mouthHintTextView; renaming either side must keep these pairings.
    target.arView = Utils.findRequiredViewAsType(source, R.id.surfaceViewContainer, "field 'arView'", SurfaceView.class);
    target.seekBarControlsLayout = Utils.findRequiredViewAsType(source, R.id.seekBarControlsLayout, "field 'seekBarControlsLayout'", LinearLayout.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", VerticalSeekBar.class);
    target.frameOverlayImageView = Utils.findRequiredViewAsType(source, R.id.frameOverlayImageView, "field 'frameOverlayImageView'", ImageView.class);
    target.hintOpenMouthLayout = Utils.findRequiredViewAsType(source, R.id.hintOpenMouthLayout, "field 'hintOpenMouthLayout'", LinearLayout.class);
    target.userMessageTextView = Utils.findRequiredViewAsType(source, R.id.mouthHintTextView, "field 'userMessageTextView'", TextView.class);
    target.userMessageIcon = Utils.findRequiredViewAsType(source, R.id.userMessageIcon, "field 'userMessageIcon'", ImageView.class);
    target.hintAdjustMaskLayout = Utils.findRequiredViewAsType(source, R.id.hintAdjustMaskLayout, "field 'hintAdjustMaskLayout'", RelativeLayout.class);
    // Only a listener is bound here; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.cameraToolbarButton, "method 'onCameraToolbarButtonClick'");
    cameraToolbarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraToolbarButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here instead of reaching the listener views, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.filtersRecyclerView = null;
    target.masksRecyclerView = null;
    target.effectsRecyclerView = null;
    target.homeTextItemsRecyclerView = null;
    target.takeImageVideoImageButton = null;
    target.cameraImageButton = null;
    target.arView = null;
    target.seekBarControlsLayout = null;
    target.verticalSeekBar = null;
    target.frameOverlayImageView = null;
    target.hintOpenMouthLayout = null;
    target.userMessageTextView = null;
    target.userMessageIcon = null;
    target.hintAdjustMaskLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    takeImageVideoImageButtonView.setOnClickListener(null);
    takeImageVideoImageButtonView = null;
    cameraImageButtonView.setOnClickListener(null);
    cameraImageButtonView = null;
    cameraToolbarButtonView.setOnClickListener(null);
    cameraToolbarButtonView = null;

    // The base class is unbound last, reversing the order of construction.
    super.unbind();
  }
}
