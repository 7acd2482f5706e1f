/*
 * Touch callbacks for an action button: a click calls onAction() on the owning holder's callback
 * and returns true, and a release does nothing.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

final class TrayHeaderClickListener implements DragCallbacks {
    final HighlightButtonViewHolder owner;
    final ActionButtonHolder holder;

    TrayHeaderClickListener(HighlightButtonViewHolder owner, ActionButtonHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onClick(View view) {
        this.owner.callback.onAction();
        return true;
    }

    @Override
    public void onRelease(View view) {
    }
}
