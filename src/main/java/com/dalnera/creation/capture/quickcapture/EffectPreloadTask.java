/*
 * Collects the ids of effects whose assets are not on the device and hands them to the effect
 * facade in a single call. It quietly does nothing if the preloader's cancel() ran after the task
 * was made.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.task.BackgroundCallable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for the assets of every effect not yet downloaded (the null effect has none), unless the
 * preloader was cancelled after this task was made.
 */
public class EffectPreloadTask extends BackgroundCallable<Void> {
    final EffectPreloader preloader;
    final int generation;

    public EffectPreloadTask(EffectPreloader preloader) {
        this.preloader = preloader;
        // The generation is read under the preloader's lock, the same lock cancel() takes.
        synchronized (preloader) {
            this.generation = preloader.generation;
        }
    }

    @Override
    public final Void call() {
        List<String> ids = new ArrayList<>();
        synchronized (this.preloader) {
            // A differing generation means cancel() ran since construction, so nothing is
            // requested.
            if (this.generation != this.preloader.generation) {
                return null;
            }
        }
        List<CameraEffect> effects = this.preloader.effectFacade.getEffects();
        if (effects != null) {
            for (CameraEffect effect : effects) {
                // Only effects with an id and no unzipped path are asked for; the null effect is
                // skipped.
                if (!effect.isNullEffect() && effect.unzippedPath == null && effect.id != null) {
                    ids.add(effect.id);
                }
            }
        }
        // An empty list makes no call to the facade.
        if (!ids.isEmpty()) {
            this.preloader.effectFacade.setEffectFilters(ids, Collections.<String>emptyList());
        }
        return null;
    }
}
