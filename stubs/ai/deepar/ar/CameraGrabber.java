/*
 * Plain stand-in for the AR SDK's camera grabber (a camera device, not served): it holds the
 * chosen camera, the frame receiver and the preview state, and answers initCamera on the main
 * thread. No frames are captured.
 */
package ai.deepar.ar;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class CameraGrabber {
    private int currCameraDevice = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private DeepAR frameReceiver;
    private boolean previewing;

    public void initCamera(final CameraGrabberListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCameraInitialized();
            }
        });
    }

    public void setFrameReceiver(DeepAR frameReceiver) {
        this.frameReceiver = frameReceiver;
    }

    public DeepAR getFrameReceiver() {
        return frameReceiver;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void releaseCamera() {
        previewing = false;
        frameReceiver = null;
    }

    public int getCurrCameraDevice() {
        return currCameraDevice;
    }

    public void changeCameraDevice(int cameraDevice) {
        currCameraDevice = cameraDevice;
    }
}
