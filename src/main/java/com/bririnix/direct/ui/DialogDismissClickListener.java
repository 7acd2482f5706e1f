/*
 * Click listener that dismisses the dialog it was built with, with the dismiss placed between two
 * Logger trace calls.
 */
package com.bririnix.direct.ui;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class DialogDismissClickListener implements View.OnClickListener {
    final ExpiringMediaTooltip host;
    final Dialog dialog;

    public DialogDismissClickListener(ExpiringMediaTooltip host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 835359806);
        this.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2093337669, traceId);
    }
}
