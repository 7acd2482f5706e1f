package com.dalnera.user.followall;

/**
 * Run after a follow-all of a sign-up step succeeded: the step ends as followed.
 */
final class LifeCycleState implements Runnable {
    final FollowAllRequestCallback callback;

    LifeCycleState(FollowAllRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FollowAllFragment.finishSignupStep(this.callback.followAllFragment, true);
    }
}
