/*
 * Per-block UI state kept across holder recycling: the saved slideshow page, a weak reference to
 * the bound view and the hint animator, which bindView keeps aimed at that view.
 */
package com.bririnix.canvas.adapter;

import com.bririnix.canvas.holder.IconDrawables;

import java.lang.ref.WeakReference;

public final class CanvasBlockState {
    public WeakReference<SwipeHintTarget> viewRef;
    public int currentPage;
    public SwipeHintAnimator animator;
    public int previousPage;

    public final void bindView(IconDrawables view) {
        this.viewRef = view != null ? new WeakReference<>(view) : null;
        if (this.animator != null) {
            this.animator.setTarget(this.viewRef);
        }
    }
}
