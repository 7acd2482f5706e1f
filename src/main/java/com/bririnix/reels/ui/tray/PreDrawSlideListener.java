/*
 * On the first pre-draw it unregisters itself, shifts liveBadge down by a quarter of its laid-out
 * height (40 px gives 10), and returns false to skip drawing that frame.
 */
package com.bririnix.reels.ui.tray;

import android.view.ViewTreeObserver;

final class PreDrawSlideListener implements ViewTreeObserver.OnPreDrawListener
{
    final DoubleAvatarHolder owner;
    
    PreDrawSlideListener(final DoubleAvatarHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onPreDraw() {
        this.owner.liveBadge.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
        this.owner.liveBadge.setTranslationY((float)(this.owner.liveBadge.getHeight() / 4));
        return false;
    }
}
