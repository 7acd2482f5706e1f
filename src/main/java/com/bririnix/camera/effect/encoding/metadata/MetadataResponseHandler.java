package com.bririnix.camera.effect.encoding.metadata;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The callback of a metadata request: hands the result on (stamped with the requested version
 * when the reply names none) and tells the fetch listener when the fetch has ended.
 */
public final class MetadataResponseHandler extends ApiCallback<MetadataResult> {
    private final MetadataFetchListener listener;
    private final ApiCallback<MetadataResult> callback;
    private final int version;

    public MetadataResponseHandler(MetadataFetchListener listener, ApiCallback<MetadataResult> callback, int version) {
        this.listener = listener;
        this.callback = callback;
        this.version = version;
    }

    @Override
    public final void onStart() {
        this.callback.onStart();
    }

    @Override
    public final void onSuccess(MetadataResult result) {
        if (result != null && result.version == 0) {
            result.version = this.version;
        }
        this.callback.onSuccess(result);
    }

    @Override
    public final void onFail(ApiError<MetadataResult> error) {
        this.callback.onFail(error);
    }

    @Override
    public final void onFinish() {
        this.callback.onFinish();
        this.listener.onFetchFinished();
    }
}
