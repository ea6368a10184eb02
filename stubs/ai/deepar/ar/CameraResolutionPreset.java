/*
 * Stand-in for the AR SDK's camera resolution presets (the SDK is not served).
 */
package ai.deepar.ar;

public enum CameraResolutionPreset {
    P640x480
}
