/*
 * Wraps an optional ApiCallback for a request about a user's reelAutoArchive setting. Each
 * lifecycle call is forwarded to the delegate when one is set. A foreground failure first puts
 * back the value passed in as previousRelationship.
 */
package com.bririnix.archive.data;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.ReelAutoArchive;
import com.dalnera.user.account.User;

final class UserCallbackWrapper extends ApiCallback {
    /**
     * May be null; every forward checks it.
     */
    final ApiCallback delegate;
    final ReelAutoArchive previousRelationship;
    final User user;

    UserCallbackWrapper(ApiCallback delegate, User user, ReelAutoArchive previousRelationship) {
        this.delegate = delegate;
        this.user = user;
        this.previousRelationship = previousRelationship;
    }
    @Override
    public final void onFail(ApiError error) {
        // Restoring before delegating means the delegate's onFail already sees the earlier value;
        // a background failure does not restore it.
        this.user.reelAutoArchive = this.previousRelationship;
        if (this.delegate != null) {
            this.delegate.onFail(error);
        }
    }

    @Override
    public final void onFailInBackground(ApiError result) {
        if (this.delegate != null) {
            this.delegate.onFailInBackground(result);
        }
    }

    @Override
    public final void onFinish() {
        if (this.delegate != null) {
            this.delegate.onFinish();
        }
    }

    @Override
    public final void onStart() {
        if (this.delegate != null) {
            this.delegate.onStart();
        }
    }
    @Override
    public final void onSuccess(Object result) {
        // The cast requires an ActivityFeedResponse result; any other type throws
        // ClassCastException before the delegate is reached.
        ActivityFeedResponse response = (ActivityFeedResponse)result;
        if (this.delegate != null) {
            this.delegate.onSuccess(response);
        }
    }

    @Override
    public final void onSuccessInBackground(Object result) {
        ActivityFeedResponse response = (ActivityFeedResponse)result;
        if (this.delegate != null) {
            this.delegate.onSuccessInBackground(response);
        }
    }
}
