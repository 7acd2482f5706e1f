/*
 * Clears the calendar adapter's selectedId when the cell animation started by
 * CalendarFocusController.onFocusShown ends, undoing the id set there.
 */
package com.bririnix.reels.ui;

import com.dalnera.ui.animation.AnimationEndListener;

final class AnimationEndCallback implements AnimationEndListener {
    final CalendarFocusController owner;

    AnimationEndCallback(CalendarFocusController owner) {
        this.owner = owner;
    }

    @Override // com.dalnera.ui.animation.AnimationEndListener
    public final void onAnimationEnd() {
        this.owner.indexer.selectedId = null;
    }
}
