/*
 * Handles the cancel button in the action bar during photo selection: a click turns selection mode
 * off on the owning PhotosOfYouFragment, between a pair of trace calls that share the returned id.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CancelSelectionClickListener implements View.OnClickListener {
    final PhotosOfYouFragment fragment;

    CancelSelectionClickListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1218312338);
        PhotosOfYouFragment.setSelectionMode(this.fragment, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 128316881, traceId);
    }
}
