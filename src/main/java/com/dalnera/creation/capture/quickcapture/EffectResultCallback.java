/*
 * Casts the response to EffectFetchResult and forwards it to the controller's onEffectsFetched
 * from onSuccessInBackground. No other callback method is overridden, so failures are left to
 * ApiCallback.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.creation.capture.effects.fetch.EffectFetchResult;

final class EffectResultCallback extends ApiCallback {
    final PostCaptureEditor controller;

    EffectResultCallback(PostCaptureEditor quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onSuccessInBackground(Object response) {
        EffectFetchResult result = (EffectFetchResult) response;
        this.controller.onEffectsFetched(result);
    }
}
