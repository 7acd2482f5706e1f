/*
 * Receives a finished inflation for a ThumbnailHolder, storing the view on it and clearing its
 * inflating flag; the size and parent arguments go unused.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.util.OnInflateFinishedListener;

final class ThumbnailLoadListener implements OnInflateFinishedListener {
    final ThumbnailHolder owner;

    ThumbnailLoadListener(ThumbnailHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onInflateFinished(View view, int sourceHeight, ViewGroup viewGroup) {
        this.owner.inflatedView = view;
        this.owner.inflating = false;
    }
}
