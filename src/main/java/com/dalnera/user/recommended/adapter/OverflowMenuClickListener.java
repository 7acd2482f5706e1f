/*
 * Opens a cancelable list dialog of options for one recommended user when the overflow icon is
 * tapped. The fields keep the context, labels, logger, user and row position so that
 * DismissDialogClickListener can read them when an item is chosen.
 */
package com.dalnera.user.recommended.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.recommended.RecommendedUser;

final class OverflowMenuClickListener implements View.OnClickListener {
    final Context context;
    final CharSequence[] options;
    final RecommendedUserLogger logger;
    final RecommendedUser user;
    final int position;

    OverflowMenuClickListener(Context context, CharSequence[] options, RecommendedUserLogger recommendedUserLogger, RecommendedUser recommendedUser, int position) {
        this.context = context;
        this.options = options;
        this.logger = recommendedUserLogger;
        this.user = recommendedUser;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1241270820);
        DialogBuilder dialogBuilder = new DialogBuilder(this.context).setItems(this.options, new DismissDialogClickListener(this));
        // The dialog closes on back press or on a tap outside it. In that case no item listener
        // runs and nothing is logged.
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        dialogBuilder.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1422333713, traceId);
    }
}
