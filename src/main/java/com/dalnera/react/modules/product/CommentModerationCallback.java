/*
 * Relays the outcome of a comment moderation request to promise, but only while the module still
 * has a current activity; without one, both outcomes leave promise untouched.
 */
package com.dalnera.react.modules.product;

import com.facebook.react.bridge.bq;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class CommentModerationCallback extends ApiCallback {
    final IgReactCommentModerationModule module;
    final bq promise;

    CommentModerationCallback(IgReactCommentModerationModule module, bq promise) {
        super();
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.module.getCurrentActivity() != null) {
            this.promise.a((Object) null);
        }
    }

    @Override
    public final void onFail(ApiError error) {
        if (this.module.getCurrentActivity() != null) {
            // A failure without a body sends the code E_SERVER_ERR with an empty message; one with
            // a body sends the ActivityFeedResponse's error message instead.
            this.promise.a("E_SERVER_ERR", error.response != null ? ((ActivityFeedResponse) error.response).getErrorMessage() : "");
        }
    }
}
