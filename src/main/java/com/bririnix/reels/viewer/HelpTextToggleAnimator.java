package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Moves the CTA text view between its collapsed and expanded place. The binder sets a new
 * animator (from 0 to minus the distance between the two tops) for each layout; started, it
 * expands the text, reversed, it collapses it.
 */
public final class HelpTextToggleAnimator {
    public final TextView textView;
    public ValueAnimator animator;

    public HelpTextToggleAnimator(TextView textView) {
        this.textView = textView;
    }
}
