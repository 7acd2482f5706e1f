/*
 * Receiver of capture-screen updates. TextOverlayController calls it with each new mode, the
 * dimmed alpha, the format controls' enabled flag and the keyboard's negative offset as zoom. The
 * other calls pass media, preview and style state, and draw paints onto a canvas.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Canvas;

import com.dalnera.creation.capture.quickcapture.preview.MediaState;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.ui.text.TextStyle;

public interface CaptureCallbacks {
    void reset();

    void setAlpha(float alpha);

    void setEnabled(boolean enabled);

    void setMediaState(MediaState state);

    void setMode(int mode);

    void setPreviewState(CaptureSession state);

    void setTextStyle(TextStyle style);

    void setZoom(float amount);

    void draw(Canvas canvas);
}
