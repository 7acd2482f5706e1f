/*
 * Dialog button listener that clears the LoginHelper's loading state through
 * LoginHelper.setLoading, whichever button was pressed.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    final LoginHelper fragment;

    public BackupDialogClickListener(LoginHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginHelper.setLoading(fragment, false);
    }
}
