/*
 * Shows a captured photo or video full screen and lets the user close it, save a copy to the
 * public gallery folders, or pass it to another app through a share chooser. start puts the file's
 * Uri in the intent, onCreate reads it back and picks a MIME type from the extension, and onStart
 * uses both to choose between looping the video and loading the image. Video playback polls
 * through the shared Handler until the file opens, and onStop clears any retries still queued.
 * Save and share both reuse the fileUri and mimeType set in onCreate.
 */
package me.dorbenix.dorbenix.screens.share;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.IntentUtil;

public class ShareActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the Uri and onCreate reads it back.
     */
    private static final String FILE_URI = "FILE_URI";
    private String mimeType;
    private Uri fileUri;
    /**
     * Runs the playVideo retries; it is created with the activity, so retries run on that thread's
     * looper.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.shareImageView)
    protected ImageView shareImageView;

    @BindView(R.id.shareVideoView)
    protected VideoView shareVideoView;

    public static void start(BaseActivity context, Uri uri) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(FILE_URI, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);

        // overridePendingTransition takes effect only right after startActivity, which is why it
        // comes last.
        context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setVisibility(View.GONE);

        if (getIntent() != null) {
            fileUri = getIntent().getParcelableExtra(FILE_URI);
            mimeType = fileUri.getPath().endsWith("mp4") ? "video/*" : "image/*";
        }
    }

    /**
     * Probes the file by creating a MediaPlayer and releasing it at once. MediaPlayer.create
     * returns null when the source cannot be opened, so release then throws and the catch reports
     * false; any other exception also counts as not playable.
     */
    private boolean isVideoPlayable(Uri uri) {
        boolean playable = false;
        try {
            final MediaPlayer mp = MediaPlayer.create(this, uri);
            mp.release();
            playable = true;
        } catch (Exception e) {
        }

        return playable;
    }

    private void playVideo() {
        // This retries every 200 ms with no upper limit. A file that never becomes playable keeps
        // the loading dialog open and keeps re-posting until the screen stops; onStart begins again.
        if (!isVideoPlayable(fileUri)) {
            // The file may still be written; retry shortly
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo();
                }
            }, 200);
        } else {
            shareVideoView.setVideoURI(fileUri);
            // Looping is set in the prepared callback because the MediaPlayer only exists once
            // VideoView has prepared it.
            shareVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            shareVideoView.start();

            // The dialog opened in onStart closes only here, after playback has started.
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both stay null when onCreate found no intent, and the screen then shows nothing.
        if (fileUri != null && mimeType != null) {
            if (mimeType.contains("video")) {
                showLoadingDialog();
                shareImageView.setVisibility(View.GONE);
                playVideo();
            } else {
                shareVideoView.setVisibility(View.GONE);

                // Disk and memory caching are off, so each load reads the file as it is now rather
                // than a cached copy.
                Glide.with(this)
                        .load(fileUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(shareImageView);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback on this handler, which includes any queued
        // playVideo retry.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the fade replaces the closing transition of finish.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @OnClick({R.id.closeShareDialogImageButton, R.id.shareButton, R.id.saveButton})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveButton:
                // The timestamp keeps saved names distinct to the second.
                CharSequence date = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date());
                // Videos go to the public Movies folder as .mp4 and photos to Pictures as .jpg,
                // each named as a fixed prefix plus the timestamp, in the form
                // prefix_yyyy_MM_dd_HH_mm_ss.jpg.
                File destination;
                if (mimeType.contains("video")) {
                    destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/DeepAR_" + date + ".mp4");
                } else {
                    destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/DeepAR_" + date + ".jpg");
                }
                // The source is read as a plain file path taken from fileUri; on failure the user
                // gets a toast and the media scan is skipped.
                if (!FileUtil.copyFile(new File(fileUri.getPath()),destination)) {
                    Toast.makeText(this,getResources().getString(R.string.save_failed),Toast.LENGTH_SHORT).show();
                    break;
                }
                // Registers the new file with the media store so gallery apps list it.
                MediaScannerConnection.scanFile(this,new String[] {destination.toString()},null,null);
                Toast.makeText(this,getResources().getString(R.string.saved_to_gallery),Toast.LENGTH_SHORT).show();
                break;
            case R.id.closeShareDialogImageButton:
                onBackPressed();
                break;
            case R.id.shareButton:
                // Every share is tagged with Channel "Other", because the target app is picked
                // later in the system chooser and is not known here.
                Map<String, String> trackingParams = new HashMap<>();
                trackingParams.put("Channel", "Other");

                if (mimeType.contains("video")) {
                    Track.event(Track.VIDEO_SHARED, trackingParams);
                } else {
                    Track.event(Track.PHOTO_SHARED, trackingParams);
                }
                // All four text arguments are empty, so each target receives only "\n" as
                // EXTRA_TEXT and mail targets also get an empty subject.
                IntentUtil.startShareMediaContent(ShareActivity.this, fileUri, mimeType, "", "", "", "");
                break;
        }
    }
}
