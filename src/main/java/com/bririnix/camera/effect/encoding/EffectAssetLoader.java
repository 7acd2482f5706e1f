package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.mq.assets.RemoteAssetStore;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Downloads one effect on its own, when the camera picks it before the asset manager's batch has
 * brought it (IgCameraControllerImpl.setCurrentEffect queues it on {@link #downloader}). The zip
 * lands in the effects directory under the effect's file id and is unzipped there as soon as it
 * has arrived; the effect list is then posted again, so the camera applies the effect.
 */
public final class EffectAssetLoader implements com.dalnera.common.analytics.intf.j {
    public final Context context;
    /** The face effects' directory, shared with the batch downloader. */
    public final File downloadDirectory;
    /** The effects whose download was asked for and has not arrived yet. */
    public final List<CameraEffect> pendingEffects = Collections.synchronizedList(new ArrayList<CameraEffect>());
    /** Made on the first single download and kept for the later ones. */
    public com.dalnera.creation.d.f downloader;
    /** Takes the effects that the camera's own effect ids ask for. */
    public final RemoteAssetStore remoteAssetStore;
    public UserSession userSession;
    public WeakReference<com.dalnera.common.analytics.intf.j> analyticsModuleRef;
    private final EffectDownloader effects;

    EffectAssetLoader(Context context, EffectDownloader effects) {
        this.context = context;
        this.effects = effects;
        this.downloadDirectory = effects.activeDirectory;
        this.remoteAssetStore = new RemoteAssetStore(effects.assetSource);
    }

    /**
     * Whether the effect must be fetched: it names an asset that is not on the device, and no
     * download of it is under way unless retry asks for one again.
     */
    public final boolean needsDownload(CameraEffect effect, boolean retry) {
        if (effect == null || effect.isDownloaded() || effect.assetUrl == null || effect.fileId == null) {
            return false;
        }
        return retry || !this.pendingEffects.contains(effect);
    }

    /** The effect's zip has arrived: it is unzipped, and the effect list goes out again. */
    final void onEffectDownloaded(CameraEffect effect) {
        AssetFileUtil.unzipAsset(effect, this.downloadDirectory, this.effects.waterfallId, this, this.context);
        this.pendingEffects.remove(effect);
        effect.pendingDownload = false;
        EventBus.instance.post(new EffectListEvent(new ArrayList<CameraEffect>(this.effects.assetSource.effects), false));
    }

    @Override
    public String getModuleName() {
        com.dalnera.common.analytics.intf.j module = this.analyticsModuleRef == null ? null : this.analyticsModuleRef.get();
        return module != null ? module.getModuleName() : "ig_camera_assets";
    }
}
