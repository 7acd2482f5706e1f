package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.util.orientation.OrientationListener;

/**
 * Follows the device's orientation while a video records, so that the stickers the region tracker
 * later pins to the clip turn with the picture. The recording controller calls update() as each
 * recording starts; stopping is left to the controller (resetAfterRecording) and to the region
 * tracker, which take the samples. Reverse recordings start the sensor themselves
 * (ReverseCaptureController) and live broadcasts keep no clip.
 */
public final class EffectOrientation {
    final OrientationListener orientationListener;

    public EffectOrientation(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /** Starts recording the orientation for a recording in this mode, unless it already runs. */
    public final void update(CaptureMode mode) {
        if (mode == CaptureMode.REVERSE || mode == CaptureMode.LIVE || this.orientationListener.isRegistered()) {
            return;
        }
        this.orientationListener.start();
    }
}
