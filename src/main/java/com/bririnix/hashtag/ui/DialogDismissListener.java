/*
 * Dismisses its dialog when the view is clicked. The dismiss call sits between two profilo Logger
 * calls, and the second call passes the token returned by the first so that the two are paired.
 */
package com.bririnix.hashtag.ui;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1942327392);
        this.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 123973625, token);
    }
}
