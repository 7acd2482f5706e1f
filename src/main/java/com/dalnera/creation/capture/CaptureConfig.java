/*
 * Plain mutable holder pairing a MediaTab with a cameraFacing value; both fields start null.
 */
package com.dalnera.creation.capture;

import com.facebook.optic.bj;
import com.dalnera.creation.base.ui.mediatabbar.MediaTab;

public final class CaptureConfig {
    public MediaTab tab;
    public bj cameraFacing;
}
