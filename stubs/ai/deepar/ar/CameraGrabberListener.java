/*
 * Stand-in for the AR SDK's camera callbacks (the SDK is not served).
 */
package ai.deepar.ar;

public interface CameraGrabberListener {
    void onCameraInitialized();

    void onCameraError(String errorMsg);
}
