package com.dalnera.creation.video.frames;

/**
 * A range of video frames to extract, both bounds inclusive; first may lie after last, in which
 * case the frames are walked backwards.
 */
public final class CreateCollectionFragment {
    public final int first;
    public final int last;

    public CreateCollectionFragment(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
