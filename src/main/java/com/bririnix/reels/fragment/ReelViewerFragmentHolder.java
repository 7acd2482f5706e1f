package com.bririnix.reels.fragment;

/**
 * Holds the story viewer for the parts of it that step through its reels (the hold-to-navigate
 * progress of ReelProgressController), so they reach the viewer that created them.
 */
public final class ReelViewerFragmentHolder {
    public final ReelViewerFragment fragment;

    public ReelViewerFragmentHolder(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
