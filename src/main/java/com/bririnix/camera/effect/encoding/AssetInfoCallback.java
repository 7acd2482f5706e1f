package com.bririnix.camera.effect.encoding;

import com.dalnera.common.api.base.ApiCallback;

/**
 * Told when one of the asset manager's loaders has fetched its list: starts the downloads unless
 * models or effects are downloading already.
 */
final class AssetInfoCallback extends ApiCallback<String> {
    final IgCameraAssetManager owner;

    AssetInfoCallback(IgCameraAssetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        IgCameraAssetManager.startDownloadsIfIdle(this.owner);
    }
}
