package com.dalnera.creation.capture.quickcapture.touch;

/**
 * Told the state of a touch on the capture preview: whether it drags sideways or up and down, how far it moved, where it went down and how much it pinched.
 */
public interface TouchStateListener {
    void onTouchStateChanged(boolean horizontalDrag, boolean verticalDrag, float dx, float dy, float downX, float downY, float scale);
}
