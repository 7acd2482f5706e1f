/*
 * Background task that fetches current effect versions and schedules their saving in
 * PersistEffectsTask. It then splits their ids into two lists for the effect facade's filters and
 * clears the session's pending-changes flag.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.DecorTextLists;
import com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore;

import java.util.Collections;
import java.util.Map;

final class RefreshEffectsTask extends BackgroundCallable {
    final QuickCaptureSession session;

    RefreshEffectsTask(QuickCaptureSession quickCaptureSession_) {
        this.session = quickCaptureSession_;
    }

    @Override
    public final Object call() {
        Map<String, Integer> versions = EffectVersionStore.fetchEffectVersions(this.session.activity, this.session.userSession);
        QuickCaptureSession quickCaptureSession = this.session;
        quickCaptureSession.scheduler.schedule(new PersistEffectsTask(quickCaptureSession, versions));
        DecorTextLists lists = EffectVersionStore.splitEffectIds(versions);
        quickCaptureSession.effectManager.setEffectFilters(Collections.unmodifiableList(lists.primaryStrings), Collections.unmodifiableList(lists.secondaryStrings));
        // The flag clears only at the end, so a scheduleRefresh call made while this runs queues
        // another refresh.
        this.session.hasPendingChanges = false;
        return null;
    }
}
