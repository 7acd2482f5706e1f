package com.dalnera.user.follow;

/**
 * Told when a request that hides or shows a user's story to the viewer has completed.
 */
public interface HideStoryCallback {
    void onComplete();
}
