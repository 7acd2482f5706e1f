package com.dalnera.dogfood.lockout;

import android.content.DialogInterface;

import com.dalnera.dogfood.selfupdate.SelfUpdateManager;

/**
 * The lockout dialog's update button: installs the downloaded build, or downloads it first when
 * none is ready (isUpdateApply tells which the button offered). The dialog stays up.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    private final DogfoodLockoutController controller;
    private final boolean isUpdateApply;

    public UpdateClickListener(DogfoodLockoutController controller, boolean isUpdateApply) {
        this.controller = controller;
        this.isUpdateApply = isUpdateApply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelfUpdateManager.getInstance().startUpdate(this.isUpdateApply ? "lockout_apply" : "lockout_download",
                this.controller.context);
    }
}
