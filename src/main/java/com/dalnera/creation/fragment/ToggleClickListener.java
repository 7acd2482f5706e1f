/*
 * Click handler that turns the album edit fragment's toggle state off through
 * AlbumEditFragment.setToggleState. Every click sets the state to false rather than flipping it.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleClickListener implements View.OnClickListener {
    final AlbumEditFragment fragment;

    ToggleClickListener(AlbumEditFragment albumEditFragment) {
        this.fragment = albumEditFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2142788172);
        AlbumEditFragment.setToggleState(this.fragment, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1593955773, traceId);
    }
}
