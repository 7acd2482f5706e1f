package com.dalnera.user.follow;

/**
 * Told how a request about a user's follow (approving or ignoring the user's follow request)
 * goes: when it starts, when it succeeds or fails, and when it is over either way.
 */
public interface FollowActionCallback {
    void onRequestStart();

    void onRequestFinish();

    void onRequestSuccess();

    void onRequestFail();
}
