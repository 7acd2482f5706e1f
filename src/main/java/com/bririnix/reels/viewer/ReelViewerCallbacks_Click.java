package com.bririnix.reels.viewer;

import android.view.View;

/**
 * A tap on the "seen by" facepile of one's own story item: opens the viewer's overflow sheet with
 * the item's viewers.
 */
final class ReelViewerCallbacks_Click implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;

    ReelViewerCallbacks_Click(ReelViewerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        callbacks.onShowOverflow();
    }
}
