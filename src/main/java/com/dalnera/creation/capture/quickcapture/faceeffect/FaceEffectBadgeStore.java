package com.dalnera.creation.capture.quickcapture.faceeffect;

import com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore;

/**
 * What the face effects content provider serves about badges: each user's seen effect versions,
 * as the json text EffectVersionStore keeps.
 */
public final class FaceEffectBadgeStore {

    private FaceEffectBadgeStore() {
    }

    /**
     * The user's badge states as {effect id: version}; "{}" when none are stored.
     */
    public static String serializeBadgeStates(String userId) {
        String raw = EffectVersionStore.readRaw(userId);
        return raw == null ? "{}" : raw;
    }
}
