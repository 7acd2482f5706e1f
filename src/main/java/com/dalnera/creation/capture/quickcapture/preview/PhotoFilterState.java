/*
 * Filter id saved for a photo, looked up again in the photo filter switcher on return.
 */
package com.dalnera.creation.capture.quickcapture.preview;

public final class PhotoFilterState {
    public final int filterType;

    public PhotoFilterState(int filterType) {
        this.filterType = filterType;
    }
}
