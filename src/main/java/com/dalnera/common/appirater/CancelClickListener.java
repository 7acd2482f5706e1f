package com.dalnera.common.appirater;

import android.app.Dialog;
import android.view.View;

/**
 * "No, thanks" in the rating prompt: records that the user declined, so it is not shown again,
 * and closes the prompt.
 */
public final class CancelClickListener implements View.OnClickListener {
    private final Appirater appirater;
    private final Dialog dialog;

    public CancelClickListener(Appirater appirater, Dialog dialog) {
        this.appirater = appirater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.appirater.declinedToRate = true;
        this.appirater.saveState();
        this.dialog.dismiss();
    }
}
