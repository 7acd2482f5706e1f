/*
 * One-shot pre-draw listener on the controller's root view that passes startTranslation minus
 * endTranslation to the controller's spring; for example 800 minus 300 gives 500.
 */
package com.bririnix.explore.ui;

import android.view.ViewTreeObserver;

public final class ClamshellLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final ClamshellController owner;

    public ClamshellLayoutListener(ClamshellController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onPreDraw() {
        this.owner.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        float distance = this.owner.startTranslation - this.owner.endTranslation;
        this.owner.spring.b(distance);
        // Returning true lets the current frame draw.
        return true;
    }
}
