/*
 * Everything saved for one captured media item: the editor snapshot plus its filter.
 * onItemSelected sets exactly one of photoState and videoState.
 */
package com.dalnera.creation.capture.quickcapture.preview;

public final class MediaState {
    public final PreviewSnapshot snapshot;
    public final PhotoFilterState photoState;
    public final VideoFilterState videoState;

    public MediaState(PreviewSnapshot snapshot, PhotoFilterState photoState, VideoFilterState videoState) {
        this.snapshot = snapshot;
        this.photoState = photoState;
        this.videoState = videoState;
    }
}
