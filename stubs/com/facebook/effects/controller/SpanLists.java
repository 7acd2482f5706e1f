package com.facebook.effects.controller;

import com.dalnera.common.errorreporting.ErrorLogger;

import java.io.File;

/**
 * Stand-in for the warm-up of an effect off the render thread (com.facebook.effects.controller.SpanLists),
 * outside code that no registry serves. The native engine that would preload the effect is not
 * available; the warm-up checks that the effect's asset folder is there and reports it when not.
 */
public final class SpanLists implements Runnable {
    private final EffectController controller;
    private final SpanTapListener effect;

    public SpanLists(EffectController controller, SpanTapListener effect) {
        this.controller = controller;
        this.effect = effect;
    }

    @Override
    public void run() {
        if (effect != null && (effect.assetDirectory == null || !new File(effect.assetDirectory).isDirectory())) {
            ErrorLogger.softReport("SpanLists", "Effect assets missing for warm-up: " + effect.effectId);
        }
    }
}
