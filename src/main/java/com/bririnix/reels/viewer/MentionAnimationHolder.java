/*
 * Holds the animated mention view, its height animator, and a collapsed flag that the spans set
 * before each run and the end listener reads.
 */
package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;
import android.view.View;

public final class MentionAnimationHolder {
    public final View view;
    public ValueAnimator animator;
    boolean collapsed;

    public MentionAnimationHolder(View view) {
        this.view = view;
    }
}
