package com.bririnix.camera.effect.encoding;

import java.util.List;

/**
 * Told when the asset manager's batch of model and base asset downloads is done: runs the steps
 * that apply what arrived (a new model version), frees the manager for the next batch and tells
 * that the assets are ready, which queues the first effects.
 */
final class ModelDownloadListener implements com.dalnera.creation.d.d {
    final IgCameraAssetManager owner;
    final List<com.dalnera.creation.d.d> steps;

    ModelDownloadListener(IgCameraAssetManager owner, List<com.dalnera.creation.d.d> steps) {
        this.owner = owner;
        this.steps = steps;
    }

    @Override
    public final void a() {
        for (com.dalnera.creation.d.d step : this.steps) {
            step.a();
        }
        this.owner.modelManager.isDownloading.set(false);
        this.owner.effectDownloader.isDownloading.set(false);
        synchronized (this.owner) {
            IgCameraAssetManager.clearDownloadTask(this.owner);
        }
        IgCameraAssetManager.notifyAssetsReady(this.owner);
    }
}
