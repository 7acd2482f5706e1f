/*
 * Moves a view down by a quarter of its height once, just before its first draw, when its height
 * is known.
 */
package com.bririnix.explore.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

final class PreDrawTranslationListener implements ViewTreeObserver.OnPreDrawListener {
    final TopLiveViewHolder holder;
    final View view;

    PreDrawTranslationListener(TopLiveViewHolder topLiveViewHolder, View view) {
        this.holder = topLiveViewHolder;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Removes itself first, so the shift is applied only once and never adds up over frames.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Integer division: a height of 42 gives 10 pixels.
        this.view.setTranslationY((float) (this.view.getHeight() / 4));
        // Returning false cancels this drawing pass, so the view is drawn at its new offset.
        return false;
    }
}
