package com.dalnera.creation.capture.quickcapture.touch;

/**
 * Hears a vertical drag over the capture preview (as to open a tray from the top or bottom):
 * its start (true when the listener takes the drag), progress from 0 to 1, and end.
 */
public interface TouchListener {
    boolean onDragStarted(boolean showFront, boolean fromBottom, float startY, float hiddenY, float x, float y, float dy);

    void onDragProgress(boolean fromBottom, float totalProgress);

    void onDragFinished(boolean showFront, boolean fromBottom, float startY, float hiddenY, float totalX, float totalY);
}
