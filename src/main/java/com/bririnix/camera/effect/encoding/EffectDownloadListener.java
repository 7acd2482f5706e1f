package com.bririnix.camera.effect.encoding;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.dalnera.common.events.EventBus;

import java.util.ArrayList;

/**
 * Told when a batch of effect downloads of the asset manager is done (each effect was unzipped as
 * it arrived): frees the manager for the next batch and posts the effect list again, so that the
 * effects that are now on the device can be picked. Made with a single effect's loader, it is
 * told when that one effect has arrived.
 */
final class EffectDownloadListener implements com.dalnera.creation.d.d {
    final IgCameraAssetManager owner;
    final EffectAssetLoader loader;
    final CameraEffect effect;

    EffectDownloadListener(IgCameraAssetManager owner) {
        this.owner = owner;
        this.loader = null;
        this.effect = null;
    }

    EffectDownloadListener(EffectAssetLoader loader, CameraEffect effect) {
        this.owner = null;
        this.loader = loader;
        this.effect = effect;
    }

    @Override
    public final void a() {
        if (this.loader != null) {
            this.loader.onEffectDownloaded(this.effect);
            return;
        }
        this.owner.effectDownloader.isDownloading.set(false);
        synchronized (this.owner) {
            IgCameraAssetManager.clearDownloadTask(this.owner);
        }
        if (this.owner.isEffectsEnabled()) {
            EventBus.instance.post(new EffectListEvent(new ArrayList<CameraEffect>(this.owner.assetRegistry.effects), false));
        }
    }
}
