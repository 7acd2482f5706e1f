package com.facebook.effects.controller;

/**
 * Stand-in for the effect controller's frame statistics (com.facebook.effects.controller.EffectStats),
 * outside code that no registry serves: frames rendered since the effect last changed, and in all.
 */
public final class EffectStats {
    public boolean effectChanged;
    public long framesSinceChange;
    public long totalFrames;

    public EffectStats(ShowCommentsEvent engine, MentionSpan mentionSpan) {
    }

    public void onFrameRendered() {
        if (effectChanged) {
            effectChanged = false;
            framesSinceChange = 0;
        }
        framesSinceChange++;
        totalFrames++;
    }
}
