/*
 * Answers an insights request. Success ignores the response body and passes an empty
 * WritableNativeMap to promise.a, while failure passes the error's cause.
 */
package com.dalnera.react.modules.product;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.bq;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class InsightsCallback extends ApiCallback {
    final IgReactInsightsModule module;
    final bq promise;

    InsightsCallback(IgReactInsightsModule module, bq promise) {
        super();
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(Object result) {
        this.promise.a(new WritableNativeMap());
    }

    @Override
    public final void onFail(ApiError error) {
        this.promise.a(error.cause);
    }
}
