/*
 * Click handler that shows the expiring media tooltip, stores it in the host so the host's dismiss
 * can close it, and then dismisses the dialog.
 */
package com.bririnix.direct.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;

public final class TooltipDismissClickListener implements View.OnClickListener {
    final ExpiringMediaTooltip host;
    final Context context;
    final View anchor;
    final View target;
    final Dialog dialog;

    public TooltipDismissClickListener(ExpiringMediaTooltip host, Context context, View anchor, View target, Dialog dialog) {
        this.host = host;
        this.context = context;
        this.anchor = anchor;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1639276509);
        // The popup config points at anchor and is shown at target, offset by the inbox tooltip
        // dimension, before the dialog is dismissed.
        this.host.tooltip = ExpiringMediaTooltip.createTooltip(this.context, this.anchor, this.target, R.dimen.direct_expiring_media_inbox_tooltip_offset);
        this.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1273756294, traceId);
    }
}
