package com.bririnix.reels.model;

import com.bririnix.reels.ui.ReelViewerAnimator;

/**
 * The reel state that lives in the process rather than in a session: the viewer animators that
 * each activity registers. A logout or account switch clears it, so that no animator keeps the
 * previous user's session and reels.
 */
public final class ReelStore {
    private ReelStore() {
    }

    public static void clear() {
        ReelViewerAnimator.instances.clear();
    }
}
