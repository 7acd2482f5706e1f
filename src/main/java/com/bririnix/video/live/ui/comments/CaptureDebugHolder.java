package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.stub.ViewStubHolder;

/**
 * A holder for the debug info.
 */
public final class CaptureDebugHolder {
    final ViewStubHolder<TextView> captureDebugView;
    /** The same stub, as the capture screen reads it. */
    final ViewStubHolder<TextView> debugTextHolder;

    public CaptureDebugHolder(View view) {
        captureDebugView = ViewStubHolder.of(view, R.id.iglive_capture_debug_textview);
        debugTextHolder = captureDebugView;
    }

    /**
     * inflatedView is checked first, so asking never inflates the stub, and an uninflated stub
     * counts as not visible.
     */
    public final boolean isVisible() {
        return captureDebugView.inflatedView != null && captureDebugView.getView().getVisibility() == View.VISIBLE;
    }
}
