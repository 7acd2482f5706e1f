/*
 * Holds a MentionViews so HeightAnimatorEndListener can reach it when a run ends.
 */
package com.bririnix.reels.viewer;

public final class MentionHolderRef {
    public final MentionViews holder;

    public MentionHolderRef(MentionViews holder) {
        this.holder = holder;
    }
}
