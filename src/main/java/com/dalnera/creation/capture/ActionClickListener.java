/*
 * Click handler that calls cancel() on the owning CaptureFragment's delegate, placing that call
 * between two Logger.a calls, the second of which receives the value the first returned.
 */
package com.dalnera.creation.capture;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ActionClickListener implements View.OnClickListener {
    final CaptureFragment fragment;

    ActionClickListener(CaptureFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1932071500);
        this.fragment.delegate.cancel();
        Logger.a(a.b, 2, 566541802, traceId);
    }
}
