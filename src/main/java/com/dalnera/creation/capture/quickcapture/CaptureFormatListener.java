package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

/**
 * Told about the capture format picker: the format chosen, and scrolling between two formats.
 */
public interface CaptureFormatListener {
    void onFormatChanged(CaptureMode previous, CaptureMode current);

    void onFormatScroll(float amount, int modeAIndex, int modeBIndex, CaptureMode modeA, CaptureMode modeB);
}
