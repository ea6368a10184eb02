/*
 * Stand-in for the AR SDK's event listener (the SDK is not served): the callbacks HomeActivity
 * takes from the renderer.
 */
package ai.deepar.ar;

import android.graphics.Bitmap;

public interface AREventListener {
    void screenshotTaken(Bitmap bitmap);

    void videoRecordingStarted();

    void videoRecordingFinished();

    void videoRecordingFailed();

    void videoRecordingPrepared();

    void initialized();

    void faceVisibilityChanged(boolean visible);

    void error(String message);
}
