/*
 * Handles the positive show-posts button: it adds the warning's tag to AppState's acknowledged
 * set, which makes shouldShow return false for that tag afterwards, then reports onConfirmed.
 */
package com.bririnix.discovery.warning;

import android.content.DialogInterface;

import com.dalnera.storage.prefs.AppState;

final class WarningShowPostsListener implements DialogInterface.OnClickListener {
    final WarningDialog owner;
    final String tag;
    final WarningCallback callback;

    WarningShowPostsListener(WarningDialog warningDialog, String tag, WarningCallback warningCallback) {
        this.owner = warningDialog;
        this.tag = tag;
        this.callback = warningCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppState.getInstance().acknowledgedWarnings.add(this.tag);
        this.callback.onConfirmed();
    }
}
