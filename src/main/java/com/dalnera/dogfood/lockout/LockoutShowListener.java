package com.dalnera.dogfood.lockout;

import android.content.DialogInterface;

import com.dalnera.dogfood.selfupdate.SelfUpdateLogger;

/**
 * Logs each time the lockout dialog shows, with the snoozes the user has left.
 */
public final class LockoutShowListener implements DialogInterface.OnShowListener {
    private final DogfoodLockoutController controller;

    public LockoutShowListener(DogfoodLockoutController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        int left = this.controller.prefs.prefs.getInt(DogfoodLockoutController.KEY_SNOOZE_COUNT,
                DogfoodLockoutController.DEFAULT_SNOOZES);
        SelfUpdateLogger.log("lockout_shown_" + left);
    }
}
