/*
 * Runs one asset-preparation pass on the shared IgCameraAssetManager. It creates a new session id
 * and copies it as the waterfall id to the downloaders, then checks storage. After that it starts
 * downloads from cached metadata, refreshes the metadata, or does both. While any of the three
 * managers reports isDownloading, the pass stops after the storage check. Any exception is caught
 * and passed to g.c.a().a, so run never throws.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.c.a.a;
import com.bririnix.camera.effect.mq.config.AssetConfig;

import java.util.ArrayList;
import java.util.UUID;

final class AssetPrepareRunnable implements Runnable {
    final IgCameraControllerImpl controller;
    final boolean forceRefresh;

    AssetPrepareRunnable(IgCameraControllerImpl controller, boolean forceRefresh) {
        this.controller = controller;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        try {
            IgCameraAssetManager assetManager = IgCameraControllerImpl.sharedInstance;
            boolean forceRefresh = this.forceRefresh;
            synchronized (assetManager) {
                // The id is written under the manager's lock, the same lock that the synchronized
                // startDownloads holds when it reads sessionId.
                assetManager.sessionId = UUID.randomUUID().toString();
            }
            assetManager.effectDownloader.waterfallId = assetManager.sessionId;
            assetManager.arAssets.waterfallId = assetManager.sessionId;
            assetManager.effectDownloader.waterfallId = assetManager.sessionId;
            // The value from bv.c() is scaled by 1024*1024 into bytes, and the bytes already in
            // assetsDir are subtracted. For example, 100 gives 104857600; with 30 MB already
            // stored, at least 70 MB must be free.
            assetManager.hasStorageSpace = com.dalnera.c.g.bv.c().intValue() * 1024L * 1024L
                    - com.dalnera.common.util.FileUtil.getSize(assetManager.assetsDir, true)
                    <= com.dalnera.common.util.FileUtil.getInternalFreeSpace(assetManager.appContext);
            if (!assetManager.hasStorageSpace) {
                a.a("IgCameraAssetManager", "Not sufficient internal storage for assets");
            } else if (!assetManager.modelManager.isDownloading.get()
                    && !assetManager.arAssets.isDownloading.get()
                    && !assetManager.effectDownloader.isDownloading.get()) {
                // The segmentation assets count toward allReady only when segmentation is enabled;
                // otherwise their state is ignored.
                boolean allReady = assetManager.modelManager.isUpToDate() && assetManager.effectDownloader.isUpToDate();
                if (AssetConfig.isSegmentationEnabled(assetManager.appContext)) {
                    allReady = allReady && assetManager.arAssets.isUpToDate();
                }
                if (!forceRefresh && allReady) {
                    synchronized (assetManager) {
                        // A running batch is left alone; startDownloads makes the same check again
                        // under its own lock.
                        if (assetManager.downloadTask == null) {
                            assetManager.startDownloads();
                        }
                    }
                } else {
                    // Forced while everything is up to date only refreshes metadata. When not
                    // forced, the current list is published and downloads start from cached
                    // metadata before the refresh.
                    if (!forceRefresh) {
                        if (assetManager.isEffectsEnabled()) {
                            ArrayList list = new ArrayList<>(assetManager.assetRegistry.effects);
                            com.dalnera.common.events.EventBus.instance.post(new com.bririnix.camera.mpfacade.EffectListEvent(list, false));
                        }
                        assetManager.startDownloads();
                    }
                    // refresh asset metadata when forced or when any of the assets is outdated
                    if (forceRefresh || !allReady) {
                        assetManager.modelManager.refresh(assetManager.downloadCallback);
                        assetManager.effectDownloader.refresh(assetManager.downloadCallback);
                        if (AssetConfig.isSegmentationEnabled(assetManager.appContext)) {
                            assetManager.arAssets.refresh(assetManager.downloadCallback);
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.dalnera.common.g.c.a().a("IgCameraControllerImpl", e, false);
        }
    }
}
