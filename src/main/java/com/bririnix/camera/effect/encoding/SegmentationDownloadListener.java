/*
 * Installed as the downloader's listener by SegmentationAssetManager.downloadEffects; its a()
 * passes the version, effect map and directory captured at construction to the manager's
 * applyEffects, then posts a GenericEvent.
 */
package com.bririnix.camera.effect.encoding;

import com.bririnix.camera.mpfacade.GenericEvent;
import com.dalnera.creation.d.d;

import java.io.File;
import java.util.HashMap;

final class SegmentationDownloadListener implements d {
    final SegmentationAssetManager manager;
    final int version;
    final HashMap effects;
    final File file;

    SegmentationDownloadListener(final SegmentationAssetManager manager, final int version, final HashMap effects, final File file) {
        this.manager = manager;
        this.version = version;
        this.effects = effects;
        this.file = file;
    }

    @Override
    public final void a() {
        this.manager.applyEffects(this.version, this.effects, this.file);
        com.dalnera.common.events.EventBus.instance.post(new GenericEvent());
    }
}
