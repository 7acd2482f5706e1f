/*
 * Click handler that moves the creation session to another aspect mode from CaptureModes.ORDER,
 * lays out the preview again if it is ready, and saves the new mode as the session's preferred
 * one.
 */
package com.dalnera.creation.capture;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.CaptureModes;

final class CycleModeClickListener implements View.OnClickListener {
    final CaptureFragment fragment;

    CycleModeClickListener(CaptureFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1800337212);
        CaptureFragment captureFragment = this.fragment;
        CreationSession session = ((CreationHost) captureFragment.getContext()).getSession();
        // The index is aspectMode modulo ORDER.length, so with four entries an aspectMode of 5
        // picks ORDER[1].
        session.aspectMode = CaptureModes.ORDER[((session.aspectMode - 1) + 1) % CaptureModes.ORDER.length];
        if (captureFragment.previewReady) {
            captureFragment.previewView.requestLayout();
        }
        // Saved so that VideoCropCallback can restore this mode when a non-square video is
        // prepared.
        session.preferredAspectMode = session.aspectMode;
        Logger.a(a.b, 2, -554473329, traceId);
    }
}
