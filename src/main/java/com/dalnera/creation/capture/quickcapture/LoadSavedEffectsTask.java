/*
 * Background task that applies the user's seen effect versions to the session. It then merges them
 * with the versions in the badge state loaded for the session's cache key, saves the merged map
 * and applies it again.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.contentprovider.BadgeStateLoader;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore;

import java.util.HashMap;
import java.util.Map;

final class LoadSavedEffectsTask extends BackgroundCallable {
    final QuickCaptureSession session;

    LoadSavedEffectsTask(QuickCaptureSession quickCaptureSession_) {
        this.session = quickCaptureSession_;
    }

    @Override
    public final Object call() {
        Map savedVersions;
        String userId = this.session.userSession.userId;
        Map<String, Integer> seenVersions = EffectVersionStore.readSeenVersions(userId);
        this.session.applyEffectValues(seenVersions);
        Map<String, String> loadBadgeStates = BadgeStateLoader.loadBadgeStates(this.session.activity, this.session.cacheKey);
        // Nothing is merged or saved unless the loaded badge states hold an entry for this user
        // id.
        if (loadBadgeStates != null && loadBadgeStates.containsKey(userId)) {
            savedVersions = EffectVersionStore.parseVersions(loadBadgeStates.get(userId));
            if (seenVersions != null) {
                for (Map.Entry<String, Integer> entry : seenVersions.entrySet()) {
                    // A seen version replaces the saved one only where isNewer reports it for that
                    // key and value.
                    if (EffectVersionStore.isNewer(savedVersions, entry.getKey(), entry.getValue().intValue())) {
                        savedVersions.put(entry.getKey(), entry.getValue());
                    }
                }
            } else if (seenVersions != null) {
                savedVersions = new HashMap();
            }
            // The true flag here differs from PersistEffectsTask, which saves with false.
            EffectVersionStore.saveVersions(this.session.userSession, savedVersions, this.session.effectManager.getEffects(), true);
            this.session.applyEffectValues(savedVersions);
        }
        return null;
    }
}
