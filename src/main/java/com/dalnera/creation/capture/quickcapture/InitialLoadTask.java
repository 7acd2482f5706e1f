/*
 * Background task, queued by QuickCaptureSession's constructor, that initialises
 * EffectVersionStore with the session's activity and returns null.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore;

final class InitialLoadTask extends BackgroundCallable {
    final QuickCaptureSession session;

    InitialLoadTask(QuickCaptureSession quickCaptureSession_) {
        this.session = quickCaptureSession_;
    }

    @Override
    public final Object call() {
        EffectVersionStore.init(this.session.activity);
        return null;
    }
}
