/*
 * Background task, scheduled by RefreshEffectsTask, that saves the given version map together with
 * the session's current effect list through EffectVersionStore.saveVersions, with its last flag
 * false.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore;

import java.util.Map;

final class PersistEffectsTask extends BackgroundCallable {
    final QuickCaptureSession session;
    final Map versions;

    PersistEffectsTask(QuickCaptureSession quickCaptureSession_, Map map) {
        this.session = quickCaptureSession_;
        this.versions = map;
    }

    @Override
    public final Object call() {
        EffectVersionStore.saveVersions(this.session.userSession, this.versions, this.session.effectManager.getEffects(), false);
        return null;
    }
}
