package com.dalnera.common.appirater;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnera.common.core.intent.launch.IntentLauncher;

/**
 * "Rate now" in the rating prompt: records that this version was rated, opens the app's store
 * page and closes the prompt.
 */
public final class RateButtonClickListener implements View.OnClickListener {
    private final Appirater appirater;
    private final Dialog dialog;

    public RateButtonClickListener(Appirater appirater, Dialog dialog) {
        this.appirater = appirater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.appirater.ratedCurrentVersion = true;
        this.appirater.saveState();
        Uri page = Uri.parse("market://details?id=" + this.appirater.context.getPackageName());
        IntentLauncher.startExternalActivity(new Intent(Intent.ACTION_VIEW, page), this.appirater.context);
        this.dialog.dismiss();
    }
}
