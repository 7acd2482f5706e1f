package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * A tap beside the thumbnails of the preview closes it: the edit controls it hid come back and
 * the screen goes back.
 */
final class RootViewClickListener implements View.OnClickListener {
    final ThumbnailPreviewFragment fragment;

    RootViewClickListener(ThumbnailPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1107459102);
        this.fragment.photoEditHost.getControlsView().setVisibility(View.VISIBLE);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1093471284, traceId);
    }
}
