package com.dalnera.dogfood.lockout;

import android.content.DialogInterface;

import com.dalnera.dogfood.selfupdate.SelfUpdateLogger;

/**
 * The lockout dialog's "Not now": spends one snooze and closes the dialog until the snooze lapses.
 */
public final class SnoozeClickListener implements DialogInterface.OnClickListener {
    private final DogfoodLockoutController controller;

    public SnoozeClickListener(DogfoodLockoutController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.controller.snooze();
        SelfUpdateLogger.log("lockout_snoozed");
        dialog.dismiss();
    }
}
