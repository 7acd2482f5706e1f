/*
 * Filter id saved for a video, looked up again in the effect overlay on return.
 */
package com.dalnera.creation.capture.quickcapture.preview;

public final class VideoFilterState {
    public final int filterType;

    public VideoFilterState(int filterType) {
        this.filterType = filterType;
    }
}
