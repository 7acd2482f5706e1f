package com.dalnera.common.appirater;

import android.app.Dialog;
import android.view.View;

import java.util.Date;

/**
 * "Remind me later" in the rating prompt: records when the reminder was asked for, starts
 * counting uses again and closes the prompt.
 */
public final class RateLaterClickListener implements View.OnClickListener {
    private final Appirater appirater;
    private final Dialog dialog;

    public RateLaterClickListener(Appirater appirater, Dialog dialog) {
        this.appirater = appirater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.appirater.reminderDate = new Date();
        this.appirater.useCount = 0;
        this.appirater.saveState();
        this.dialog.dismiss();
    }
}
