/*
 * Triggers the activity's back press for the change-password fragment, but only if that fragment
 * is still resumed when this runs.
 */
package com.bririnix.login.backupcodes;

final class BackPressRunnable implements Runnable {
    final ChangePasswordCallback owner;

    BackPressRunnable(ChangePasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.fragment.isResumed()) {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
}
