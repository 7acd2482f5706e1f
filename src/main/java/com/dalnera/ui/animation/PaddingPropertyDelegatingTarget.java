package com.dalnera.ui.animation;

import android.view.View;

/**
 * Gives an ObjectAnimator padding properties of a view that the view has no single setter for:
 * "paddingTopAndBottom" sets the top and bottom padding together, "paddingBottom" the bottom
 * alone; the other sides are kept. The setters are found by name, so they keep these names.
 */
public final class PaddingPropertyDelegatingTarget {

    private final View view;

    public PaddingPropertyDelegatingTarget(View view) {
        this.view = view;
    }

    public void setPaddingTopAndBottom(int padding) {
        this.view.setPadding(this.view.getPaddingLeft(), padding, this.view.getPaddingRight(), padding);
    }

    public void setPaddingBottom(int padding) {
        this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), padding);
    }
}
