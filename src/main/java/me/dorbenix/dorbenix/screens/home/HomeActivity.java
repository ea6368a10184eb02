/*
 * Runs the camera screen: it streams camera frames into a DeepAR renderer drawn on a SurfaceView,
 * and lets the user pick filters, masks and effects from three stacked carousels and then take a
 * photo or a video. The injected presenter supplies the carousel data and decides what to load,
 * calling back through switchEffect. DeepAR reports back through the AREventListener methods,
 * which dismiss the loading dialog, re-enable the capture button and open ShareActivity with the
 * saved file. The camera is acquired in onStart only after permissions are granted and is released
 * in every onStop, while the DeepAR instance lives from onCreate to onDestroy.
 */
package me.dorbenix.dorbenix.screens.home;

import ai.deepar.ar.AREventListener;
import ai.deepar.ar.CameraGrabber;
import ai.deepar.ar.CameraGrabberListener;
import ai.deepar.ar.CameraResolutionPreset;
import ai.deepar.ar.DeepAR;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.dorbenix.dorbenix.App;
import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.components.permissions.PermissionsComponent;
import me.dorbenix.dorbenix.components.permissions.PermissionsSupportComponent;
import me.dorbenix.dorbenix.dialogs.InitialLoadingDialogFragment;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.screens.home.adapter.CenterItemLayoutManager;
import me.dorbenix.dorbenix.screens.home.adapter.HomeTextRVAdapter;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.BitmapUtil;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.FragmentUtil;
import me.dorbenix.dorbenix.util.ScreenUtil;
import me.dorbenix.dorbenix.views.MRRCarouselView;
import me.dorbenix.dorbenix.views.RecordButton;
import me.dorbenix.dorbenix.views.VerticalSeekBar;

public class HomeActivity
	extends BaseActivity
	implements HomeScreenContract.View,
	           MRRCarouselView.MRRCarouselDelegate,
	           AREventListener,
	           SurfaceHolder.Callback {

	private static final String IMAGE_FILENAME = "shareImage.jpg";
	private static final String VIDEO_FILENAME = "shareVideo.mp4";

	/**
	 * Starts as VIDEO, and each click on the camera button flips it; onTakeImageVideoClick reads
	 * it to choose between a screenshot and a recording.
	 */
	enum CameraState {
		PHOTO, VIDEO
	}

	@BindView(R.id.surfaceViewContainer) protected SurfaceView arView;
	@BindView(R.id.frameOverlayImageView) protected ImageView frameOverlayImageView;
	@BindView(R.id.effectsRecyclerView) protected MRRCarouselView effectsRecyclerView;
	@BindView(R.id.masksRecyclerView) protected MRRCarouselView masksRecyclerView;
	@BindView(R.id.filtersRecyclerView) protected MRRCarouselView filtersRecyclerView;
	@BindView(R.id.homeTextItemsRecyclerView) protected RecyclerView homeTextItemsRecyclerView;
	@BindView(R.id.seekBarControlsLayout) protected LinearLayout seekBarControlsLayout;
	@BindView(R.id.verticalSeekBar) protected VerticalSeekBar verticalSeekBar;
	@BindView(R.id.takeImageVideoImageButton) protected RecordButton takeImageVideoImageButton;
	@BindView(R.id.cameraImageButton) protected ImageButton cameraImageButton;
	@BindView(R.id.hintOpenMouthLayout) protected LinearLayout hintOpenMouthLayout;
	@BindView(R.id.hintAdjustMaskLayout) protected RelativeLayout hintAdjustMaskLayout;
	@BindView(R.id.userMessageIcon) protected ImageView userMessageIcon;
	@BindView(R.id.mouthHintTextView) protected TextView userMessageTextView;
	@BindView(R.id.rootView) protected FrameLayout rootView;

	@Inject HomeScreenContract.Presenter presenter;

	private DeepAR deepAR;
	private CameraGrabber cameraGrabber;
	private InitialLoadingDialogFragment initialLoadingDialogFragment;
	/**
	 * Holds 80 dp converted to pixels, the vertical step between carousels; at a density of 2.0 it
	 * is 160 px.
	 */
	private int marginIncrement;
	private HomeTextRVAdapter homeTextRVAdapter;
	private final int CAROUSEL_ANIMATION_DURATION = 200;
	private CameraState cameraState = CameraState.VIDEO;
	private PermissionsSupportComponent permissionsComponent;
	/**
	 * Set only by DeepAR's recording callbacks, not by the click that asks for a recording, so it
	 * becomes true once the recording has actually started.
	 */
	private boolean recordingInProgress = false;
	private View flashView;
	/**
	 * Shared with hideMessageRunnable so that a later call can cancel the pending hide.
	 */
	private Handler userMessageHandler = new Handler();
	private Runnable hideMessageRunnable = new Runnable() {
		@Override
		public void run() {
			hintOpenMouthLayout.setVisibility(View.GONE);
		}
	};


	@Override
	protected int getLayoutResource() {
		return R.layout.activity_home;
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// DeepAR is created and initialized before the loading dialog appears; its initialized
		// callback is what dismisses that dialog again.
		super.onCreate(savedInstanceState);
		deepAR = new DeepAR();
		deepAR.initialize(this, this, CameraResolutionPreset.P640x480);
		showInitialLoadingDialog();
		// The permissions fragment is looked up by tag first, so an activity that is recreated
		// reuses the attached fragment instead of adding a second one.
		permissionsComponent = (PermissionsSupportComponent) getSupportFragmentManager()
			.findFragmentByTag(PermissionsComponent.TAG);
		if (permissionsComponent == null) {
			permissionsComponent = PermissionsSupportComponent.newInstance();
			FragmentUtil.attachTo(this, permissionsComponent, PermissionsComponent.TAG);
		}

		HomeActivityComponent homeActivityComponent = DaggerHomeActivityComponent.builder()
			.homeModule(new HomeModule(this))
			.applicationComponent(((App) getApplication()).getAppComponent())
			.build();
		// Injection must finish here because onStart calls the presenter right away.
		homeActivityComponent.inject(this);
		// Example: 80 * 2.0 = 160 px on a density 2.0 screen; the cast drops any fraction.
		marginIncrement = (int) (80 * getResources().getDisplayMetrics().density);
	}


	@Override
	protected void onStart() {
		super.onStart();
		presenter.fetchData();
		// Runs on every start, so after each onStop released the camera, a new grant callback
		// rebuilds the surface callback and the CameraGrabber.
		permissionsComponent.checkMultiplePermissions(
			Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
			              android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE),
			getString(R.string.camera_permission_explanation_message) + " " +
			getString(R.string.record_audio_permission_explanation_message), 101,
			new PermissionsSupportComponent.MultiplePermissionsCallback() {
				@Override
				public void onAllPermissionsGranted() {
					setupArView();
					setupCameraGrabber();
				}
				@Override
				public void onPermissionsDenied(List<String> deniedPermissions) {
					// Only one dialog is shown: a denied camera takes precedence over denied
					// audio, and any other denial gets the generic text.
					if (deniedPermissions.contains(android.Manifest.permission.CAMERA)) {
						PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
						                                                   getString(R.string.camera_permission_denied_message));
					} else if (deniedPermissions.contains(android.Manifest.permission.RECORD_AUDIO)) {
						PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
						                                                   getString(R.string.record_audio_permission_denied_message));
					} else {
						PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
						                                                   getString(R.string.generic_permission_denied_message));
					}
				}
			});
		// The overlay stays hidden until DeepAR reports initialized.
		setFrameOverlayVisibility(false);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Releases the camera on every stop, while deepAR itself is released only in onDestroy.
		releaseResources();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		deepAR.release();
	}


	private void setupArView() {
		// The callback is registered before the view's visibility changes, so later surface events
		// reach surfaceChanged and surfaceDestroyed. Carousel delegates are set here as well, so
		// selections reach the presenter only after permissions were granted.
		arView.getHolder().addCallback(this);
		arView.setVisibility(View.GONE);
		arView.setVisibility(View.VISIBLE);
		effectsRecyclerView.setDelegate(this);
		masksRecyclerView.setDelegate(this);
		filtersRecyclerView.setDelegate(this);
	}


	private void toggleSizeControls(boolean visible) {
		if (visible) {
			seekBarControlsLayout.setVisibility(View.VISIBLE);
			verticalSeekBar.setValueChangedListener(new VerticalSeekBar.ValueChangedListener() {
				@Override
				public void onValueChanged(float value) {
				}
			});
		} else {
			seekBarControlsLayout.setVisibility(View.GONE);
		}
	}


	private void setFrameOverlayVisibility(boolean visible) {
		frameOverlayImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	@Override
	public void showMouthOpenMessage() {
		hintOpenMouthLayout.setVisibility(View.VISIBLE);
		// Posts on a fresh Handler rather than userMessageHandler, so removeCallbacks in
		// hideUserMessage does not cancel this hide.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hintOpenMouthLayout.setVisibility(View.GONE);
			}
		}, 5000);
	}


	@Override
	public void hideMouthOpenMessage() {
		hintOpenMouthLayout.setVisibility(View.GONE);
	}


	@Override
	public void showUserMessage(String message, int icon) {
		// Removing the pending hide first gives each message a full 5000 ms; a message at 0 ms
		// followed by another at 3000 ms hides at 8000 ms instead of 5000 ms.
		userMessageHandler.removeCallbacks(hideMessageRunnable);
		userMessageIcon.setImageResource(icon);
		userMessageTextView.setText(message);
		hintOpenMouthLayout.setVisibility(View.VISIBLE);
		userMessageHandler.postDelayed(hideMessageRunnable, 5000);
	}


	@Override
	public void hideUserMessage() {
		userMessageHandler.removeCallbacks(hideMessageRunnable);
		hintOpenMouthLayout.setVisibility(View.GONE);
	}


	private void toggleHintAdjustMask(boolean visible) {
		hintAdjustMaskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	private void setupCameraGrabber() {
		cameraGrabber = new CameraGrabber();
		cameraGrabber.initCamera(new CameraGrabberListener() {
			@Override
			public void onCameraInitialized() {
				// The frame receiver is attached only after the camera reports it is initialized,
				// and only then does the preview start, so frames flow into deepAR.
				cameraGrabber.setFrameReceiver(deepAR);
				cameraGrabber.startPreview();
			}
			@Override
			public void onCameraError(String errorMsg) {
				Log.e("Home", errorMsg);
			}
		});
	}


	private void releaseResources() {
		// The null check makes repeated stops harmless, and nulling the field turns camera-switch
		// clicks into no-ops until the camera is set up again.
		if (cameraGrabber != null) {
			// The frame receiver is detached before the preview stops and the camera is released,
			// in the reverse order of setup.
			cameraGrabber.setFrameReceiver(null);
			cameraGrabber.stopPreview();
			cameraGrabber.releaseCamera();
			cameraGrabber = null;
		}
	}


	@OnClick(R.id.cameraToolbarButton)
	protected void onCameraToolbarButtonClick() {
		if (cameraGrabber != null) {
			// Any camera other than the front one switches to the front one; only the front camera
			// switches to the back one.
			int cameraDevice = cameraGrabber.getCurrCameraDevice() == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
			cameraGrabber.changeCameraDevice(cameraDevice);
			Track.event(Track.SWITCH_CAMERA);
		}
	}


	@OnClick(R.id.takeImageVideoImageButton)
	protected void onTakeImageVideoClick() {
		// Every branch ends by disabling the button, and it is enabled again only by
		// screenshotTaken or by one of the videoRecording callbacks.
		if (cameraState.equals(CameraState.PHOTO)) {
			showFlash();
			deepAR.takeScreenshot();
			presenter.trackEffectChange(Track.PHOTO_TAKEN);
		} else {
			if (recordingInProgress) {
				deepAR.stopVideoRecording();
				takeImageVideoImageButton.setImageResource(R.drawable.icon_video_snapper_red);
				takeImageVideoImageButton.stopAnimation();
			} else {
				presenter.trackEffectChange(Track.VIDEO_TAKEN);
				// The same fixed path is rebuilt in videoRecordingFinished, so each recording
				// overwrites the previous file.
				String videoFilePath = App.getContext().getFilesDir() + File.separator + VIDEO_FILENAME;
				deepAR.startVideoRecording(videoFilePath, 0.5f, 0f, 1.0f, 0.2f, 1.f);
				takeImageVideoImageButton.setImageResource(R.drawable.button_video_stop);
				// When the button's animation runs out, this handler calls itself again; by then
				// recordingInProgress is normally true, so it takes the stop branch.
				takeImageVideoImageButton.startAnimation(20000, new RecordButton.RecordButtonAnimationListener() {
					@Override
					public void onAnimationEnd() {
						onTakeImageVideoClick();
					}
				});
			}
		}
		takeImageVideoImageButton.setEnabled(false);
	}


	protected void showFlash() {
		// Adds a full-size white view over the screen and fades its background alpha from 255 to 0
		// over 200 ms, then removes it.
		flashView = new View(this);
		flashView.setBackgroundColor(Color.WHITE);
		flashView.getBackground().setAlpha(255);
		flashView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		rootView.addView(flashView);
		// Each animation fades and removes its own view, even when a second photo's flash follows.
		final View flash = flashView;

		ValueAnimator anim = ValueAnimator.ofInt(255, 0);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int val = (Integer)valueAnimator.getAnimatedValue();
				flash.getBackground().setAlpha(val);
			}
		});
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {}
			@Override
			public void onAnimationEnd(Animator animator) {
				rootView.removeView(flash);
				flashView = null;
			}
			@Override
			public void onAnimationCancel(Animator animator) {}
			@Override
			public void onAnimationRepeat(Animator animator) {}
		});
		anim.setDuration(200);
		anim.start();
	}


	@OnClick(R.id.cameraImageButton)
	protected void onCameraButtonClick() {
		// The mode stays while a recording runs or starts, so the capture button can still stop it.
		if (!recordingInProgress && takeImageVideoImageButton.isEnabled()) {
			toggleCameraState();
		}
	}


	private void toggleCameraState() {
		// Flips between the two states; the following lines choose the matching icons for the
		// capture button and the mode button.
		cameraState = CameraState.VIDEO.equals(cameraState) ? CameraState.PHOTO : CameraState.VIDEO;

		int takeImageVideoImageButtonIcon;
		if (CameraState.VIDEO.equals(cameraState)) {
			takeImageVideoImageButtonIcon = R.drawable.icon_video_snapper_red;
		} else {
			takeImageVideoImageButtonIcon = R.drawable.icon_photo_snapper_white;
		}
		int cameraButtonIcon = CameraState.VIDEO.equals(cameraState) ? R.drawable.icon_video_white : R.drawable.icon_photo_white;

		// dontAnimate keeps Glide from running a transition while the icons are swapped.
		Glide.with(this).load(takeImageVideoImageButtonIcon).dontAnimate().into(takeImageVideoImageButton);
		Glide.with(this).load(cameraButtonIcon).dontAnimate().into(cameraImageButton);
	}


	@Override
	public void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects, List<HomeTextItem> homeTextItems) {
		// Carousels are filled first, then the text selector that drives their positions.
		setupImageRecyclerViews(filters, masks, effects);
		setupTextRecyclerView(homeTextItems);
	}


	@Override
	public void switchEffect(String slot, String path) {
		// Passes the slot and path chosen by the presenter straight to DeepAR; the overload below
		// also passes a face index.
		deepAR.switchEffect(slot, path);
	}


	@Override
	public void switchEffect(String slot, String path, int face) {
		deepAR.switchEffect(slot, path, face);
	}


	private void setupImageRecyclerViews(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects) {
		filtersRecyclerView.setEffects(filters);
		masksRecyclerView.setEffects(masks);
		effectsRecyclerView.setEffects(effects);
		// The offsets -step, 0 and +step match position 1 in the text selector, the item selected
		// by default in setupTextRecyclerView.
		filtersRecyclerView.setTopMargin(-marginIncrement);
		masksRecyclerView.setTopMargin(0);
		effectsRecyclerView.setTopMargin(marginIncrement);
	}


	private void setupTextRecyclerView(List<HomeTextItem> items) {
		int screenWidthInPixels = ScreenUtil.getScreenWidth(this);
		// The screen is split evenly among the items, for example 1080 / 3 = 360 px each; an empty
		// list would make this divide by zero.
		int textItemWidth = screenWidthInPixels / items.size();
		homeTextRVAdapter = new HomeTextRVAdapter(items, new RecyclerViewEventListener() {
			@Override
			public void onItemClick(View view, int position) {
				homeTextItemsRecyclerView.smoothScrollToPosition(position);
				homeTextRVAdapter.setSelectedItemPosition(position);

				// Each position slides the chosen carousel to offset 0 and moves the others in
				// steps of marginIncrement; at 160 px, position 0 puts filters at 0, masks at 160
				// and effects at 320. Positions above 2 select the item without moving any
				// carousel.
				if (position == 0) {
					filtersRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
					masksRecyclerView.animateY(marginIncrement, CAROUSEL_ANIMATION_DURATION);
					effectsRecyclerView.animateY(marginIncrement *2, CAROUSEL_ANIMATION_DURATION);
				} else if (position == 1) {
					filtersRecyclerView.animateY(-marginIncrement, CAROUSEL_ANIMATION_DURATION);
					masksRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
					effectsRecyclerView.animateY(marginIncrement, CAROUSEL_ANIMATION_DURATION);
				} else if (position == 2) {
					filtersRecyclerView.animateY(-marginIncrement * 2, CAROUSEL_ANIMATION_DURATION);
					masksRecyclerView.animateY(-marginIncrement, CAROUSEL_ANIMATION_DURATION);
					effectsRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
				}
			}
		});
		CenterItemLayoutManager centerItemLayoutManager = new CenterItemLayoutManager(this, LinearLayoutManager.HORIZONTAL, screenWidthInPixels, textItemWidth);
		homeTextItemsRecyclerView.setLayoutManager(centerItemLayoutManager);
		homeTextItemsRecyclerView.setAdapter(homeTextRVAdapter);
		// Posted so that the selection and scroll run after the adapter and layout manager are
		// attached, leaving position 1 selected to match the initial carousel offsets.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				homeTextRVAdapter.setSelectedItemPosition(1);
				homeTextItemsRecyclerView.scrollToPosition(1);
			}
		});
	}


	private void showInitialLoadingDialog() {
		initialLoadingDialogFragment = new InitialLoadingDialogFragment();
		FragmentUtil.attachTo(this, initialLoadingDialogFragment, InitialLoadingDialogFragment.TAG);
	}


	private void dismissInitialLoadingDialog() {
		// The null check and reset make later calls no-ops; dismissAllowingStateLoss still
		// dismisses when the state has already been saved.
		if (initialLoadingDialogFragment != null) {
			initialLoadingDialogFragment.dismissAllowingStateLoss();
			initialLoadingDialogFragment = null;
		}
	}


	@Override
	public void didSelectItem(MRRCarouselView carousel, int index) {
		// Carousels are matched by reference to the bound views; a delegate call from any other
		// carousel is ignored.
		if (carousel == masksRecyclerView) {
			presenter.switchMask(index);
		} else if (carousel == filtersRecyclerView) {
			presenter.switchFilter(index);
		} else if (carousel == effectsRecyclerView) {
			presenter.switchEffect(index);
		}
	}


	@Override
	public void screenshotTaken(final Bitmap bitmap) {
		// The button is enabled again before the file is written, so another photo can be started
		// while this one is still being saved.
		takeImageVideoImageButton.setEnabled(true);
		// Decoding, merging and saving run off the main thread through AsyncTask's default
		// executor; the file keeps a fixed name, so each photo overwrites the last one before
		// ShareActivity opens it.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_screenshot_dorbenix);
				Bitmap screenshot = BitmapUtil.mergeImages(bitmap, logo);
				FileUtil.saveBitmapToInternalStorage(HomeActivity.this, screenshot, IMAGE_FILENAME);
				Uri fileUri = Uri.fromFile(new File(getFilesDir(), IMAGE_FILENAME));
				ShareActivity.start(HomeActivity.this, fileUri);
			}
		});
	}


	@Override
	public void videoRecordingStarted() {
		recordingInProgress = true;
		takeImageVideoImageButton.setEnabled(true);
	}


	@Override
	public void videoRecordingFinished() {
		// The flag is cleared before ShareActivity opens the file that startVideoRecording wrote
		// to.
		recordingInProgress = false;
		takeImageVideoImageButton.setEnabled(true);
		String videoFilePath = App.getContext().getFilesDir() + File.separator + VIDEO_FILENAME;
		Uri fileUri = Uri.fromFile(new File(videoFilePath));
		ShareActivity.start(this, fileUri);
	}


	@Override
	public void videoRecordingFailed() {
		// The flag, button and icon are reset just as on a finished recording, but no share screen
		// is opened.
		recordingInProgress = false;
		takeImageVideoImageButton.setEnabled(true);
		takeImageVideoImageButton.setImageResource(R.drawable.icon_video_snapper_red);
		takeImageVideoImageButton.stopAnimation();
	}


	@Override
	public void videoRecordingPrepared() {
	}


	@Override
	public void initialized() {
		// Called by DeepAR once it is ready; this marks the presenter initialized, then selects
		// index 0 in each of the three slots.
		dismissInitialLoadingDialog();
		setFrameOverlayVisibility(true);
		presenter.setInitialized(true);
		presenter.switchMask(0);
		presenter.switchEffect(0);
		presenter.switchFilter(0);
	}


	@Override
	public void faceVisibilityChanged(boolean visible) {
		// The overlay is the inverse of face visibility: it appears while no face is detected and
		// hides when one is found.
		setFrameOverlayVisibility(!visible);
	}


	@Override
	public void error(String message) {
	}


	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
	}


	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		// Render at a reduced resolution relative to the surface size
		int renderWidth = (int) (width * 0.66f);
		// Example: a 1080 x 1920 surface renders at 712 x 1267, because 712.8 and 1267.2 are
		// truncated by the int cast.
		int renderHeight = (int) (height * 0.66f);
		deepAR.setRenderSurface(surfaceHolder.getSurface(), renderWidth, renderHeight);
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// A null surface with zero size detaches DeepAR from the view when the surface goes away.
		deepAR.setRenderSurface(null, 0, 0);
	}
}
