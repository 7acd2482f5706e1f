package com.bririnix.camera.effect.mq.assets;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectSource;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.dalnera.common.events.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the effects fetched for the camera's own effect ids into the asset registry that the camera
 * lists its effects from: each is marked seen when its id is among the ids the user has seen, and
 * the new list is posted so the effect tray shows it.
 */
public final class RemoteAssetStore {
    private final EffectSource registry;

    public RemoteAssetStore(EffectSource registry) {
        this.registry = registry;
    }

    /** An answer without effects leaves the registry as it is. */
    public final void store(EffectSource response, List<String> seenIds, List<String> newIds) {
        if (response == null || response.effects == null || response.effects.isEmpty()) {
            return;
        }
        List<CameraEffect> effects = new ArrayList<>(response.effects);
        for (CameraEffect effect : effects) {
            effect.isSeen = seenIds.contains(effect.id) && !newIds.contains(effect.id);
        }
        synchronized (this.registry) {
            CameraEffect baseAsset = response.baseAsset != null ? response.baseAsset : this.registry.baseAsset;
            this.registry.setEffects(response.effectsRevision, effects, baseAsset, this.registry.formatVersion, this.registry.trackerVersion);
        }
        EventBus.instance.post(new EffectListEvent(new ArrayList<>(effects), false));
    }
}
