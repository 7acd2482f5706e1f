package com.bririnix.feed.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The swipe-to-open block below a canvas list in footer mode: shown at its block height while the
 * list sits at its bottom, and collapsed once the list scrolls away from it.
 */
public final class Lookup {
    private final int blockHeight;
    private View block;
    private Runnable onShown;
    private boolean shown;

    public Lookup(int blockHeight) {
        this.blockHeight = blockHeight;
    }

    /** The block to show, and what to run each time it appears (may be null). */
    public void bind(View block, Runnable onShown) {
        this.block = block;
        this.onShown = onShown;
        setShown(false);
    }

    public void onBottomReached() {
        if (!this.shown) {
            setShown(true);
            if (this.onShown != null) {
                this.onShown.run();
            }
        }
    }

    public void onBottomLeft() {
        if (this.shown) {
            setShown(false);
        }
    }

    private void setShown(boolean shown) {
        this.shown = shown;
        if (this.block == null) {
            return;
        }
        ViewGroup.LayoutParams params = this.block.getLayoutParams();
        if (params != null) {
            params.height = shown ? this.blockHeight : 0;
            this.block.setLayoutParams(params);
        }
        this.block.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
}
