/*
 * Contract for a capture view that, as a MediaTabBarListener, also receives tab bar events,
 * answers queries about recording, camera readiness, flash and facing, pauses or resumes the
 * camera, and takes a listener and a navigation delegate.
 */
package com.dalnera.creation.capture;

import com.facebook.optic.bj;
import com.dalnera.creation.base.ui.mediatabbar.MediaTabBarListener;

public interface CaptureView extends MediaTabBarListener {
    void resetCapture();

    boolean isRecording();

    boolean isCameraReady();

    boolean onBackPressed();

    boolean isFlashSupported();

    bj getCameraFacing();

    int getCaptureMode();

    boolean isFrontCameraAvailable();

    void pauseCamera();

    void resumeCamera();

    void setFocusIndicatorOrientation(int orientation);

    void setInitialCameraFacing(bj cameraFacing);

    void setListener(CaptureListener listener);

    void setNavigationDelegate(NavigationDelegate navigationDelegate);
}
