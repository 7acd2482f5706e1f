package com.bririnix.camera.effect.mq.assets;

import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.api.base.ApiCallback;

import java.util.List;

/**
 * Hands the effects fetched for the camera's effect ids (AssetRequests.createFetchRequest) to the
 * store, with the ids the user has seen and those still new.
 */
public final class AssetFetchCallback extends ApiCallback<EffectSource> {
    private final RemoteAssetStore store;
    private final List<String> seenIds;
    private final List<String> newIds;

    public AssetFetchCallback(RemoteAssetStore store, List<String> seenIds, List<String> newIds) {
        this.store = store;
        this.seenIds = seenIds;
        this.newIds = newIds;
    }

    @Override
    public void onSuccess(EffectSource response) {
        this.store.store(response, this.seenIds, this.newIds);
    }
}
