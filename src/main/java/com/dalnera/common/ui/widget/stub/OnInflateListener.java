package com.dalnera.common.ui.widget.stub;

import android.view.View;

/**
 * Hears that a LazyView's stub was inflated, with the view that took its place. Implementers
 * override onInflate or onStubInflated, which onInflate hands on to.
 */
public interface OnInflateListener {
    default void onInflate(View view) {
        onStubInflated(view);
    }

    default void onStubInflated(View view) {
    }
}
