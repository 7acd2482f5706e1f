/*
 * Dialog button listener that starts another screenshot attempt on the fragment, whichever button
 * was pressed.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BackupCodesFragment fragment;

    RetryClickListener(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupCodesFragment.takeScreenshot(fragment);
    }
}
