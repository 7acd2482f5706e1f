/*
 * Finishes a checkpoint request whose only success work is recording the challenge ids from the
 * ChallengeResponse before calling promise.a with null. Failures split like the login callback's:
 * no response body means a soft-error report plus a bare Throwable, otherwise the body's error
 * message is passed to promise.a.
 */
package com.dalnera.react.modules.product;

import com.facebook.react.bridge.bq;
import com.bririnix.challenge.ChallengeResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.checkpoint.ChallengeRequests;

final class CheckpointResultCallback extends ApiCallback {
    final IgReactCheckpointModule module;
    final bq promise;

    CheckpointResultCallback(IgReactCheckpointModule module, bq promise) {
        super();
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(Object response) {
        ChallengeRequests.setChallengeIds((ChallengeResponse) response);
        this.promise.a((Object) null);
    }

    @Override
    public final void onFail(ApiError error) {
        Object errorResponse = error.response;
        int i = 0;
        if (errorResponse != null) {
            i = 1;
        }
        if (i == 0) {
            IgReactCheckpointModule.reportSoftError(error);
            this.promise.a(new Throwable());
            return;
        }
        this.promise.a(null, ((ChallengeResponse) error.response).getErrorMessage());
    }
}
