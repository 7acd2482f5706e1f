/*
 * A Runnable that builds and shows a fixed dialog with the error title, the network-error message
 * and a dismiss button that has no listener.
 */
package com.dalnera.util.dialogs;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

public final class ShowNetworkErrorRunnable implements Runnable {
    final Context context;

    public ShowNetworkErrorRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(this.context).setTitle(R.string.error);
        DialogBuilder withMessage = builder.setMessage(builder.context.getText(R.string.network_error));
        // create() and show() both run inside run(), so the dialog appears on whichever thread
        // executes this runnable.
        withMessage.setPositiveButton(withMessage.context.getString(R.string.dismiss), null).create().show();
    }
}
