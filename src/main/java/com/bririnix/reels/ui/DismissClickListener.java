/*
 * Dismisses the dialog held by a DialogHolder on click, between two Logger.a calls where the
 * second receives the int returned by the first.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class DismissClickListener implements View.OnClickListener {

    final DialogHolder holder;

    DismissClickListener(DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, 184124508);
        this.holder.dialog.dismiss();
        Logger.a(a.b, 2, 577213923, traceId);
    }
}
