/*
 * Plain stand-in for the AR SDK's renderer (not served): it renders nothing, keeps what each slot
 * and face holds and the render surface size, and answers on the main thread as the renderer
 * does: initialized() after initialize, a blank bitmap of the render size for a screenshot, and
 * the recording callbacks, writing an empty file at the recording path.
 */
package ai.deepar.ar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DeepAR {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> slots = new HashMap<>();
    private AREventListener listener;
    private int renderWidth;
    private int renderHeight;

    public void initialize(Context context, AREventListener listener, CameraResolutionPreset preset) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                DeepAR.this.listener.initialized();
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        slots.clear();
    }

    public void switchEffect(String slot, String path) {
        switchEffect(slot, path, 0);
    }

    public void switchEffect(String slot, String path, int face) {
        slots.put(slot + "#" + face, path);
    }

    /** The path loaded into the slot for the face, null when the slot is empty. */
    public String getEffect(String slot, int face) {
        return slots.get(slot + "#" + face);
    }

    public void setRenderSurface(Surface surface, int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }

    public void takeScreenshot() {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, renderWidth), Math.max(1, renderHeight),
                Bitmap.Config.ARGB_8888);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.screenshotTaken(bitmap);
            }
        });
    }

    public void startVideoRecording(String path, float x, float y, float width, float height, float scale) {
        try {
            new File(path).createNewFile();
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.videoRecordingFailed();
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.videoRecordingStarted();
            }
        });
    }

    public void stopVideoRecording() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.videoRecordingFinished();
            }
        });
    }
}
