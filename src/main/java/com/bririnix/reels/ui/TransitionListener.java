package com.bririnix.reels.ui;

/**
 * Hears a reveal of ReelViewerAnimator (animateReveal, revealFromPosition): its progress, its end
 * with the id of the reel revealed (where the listener opens the viewer), or its cancellation.
 */
public interface TransitionListener {
    void onProgress(float progress);

    void onRevealComplete(String reelId);

    void onRevealCancelled();
}
