/*
 * Handles taps on a checkbox-mode share-target row wired up by RecipientRowBinder.bindRow.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.model.direct.DirectShareTarget;

final class ShareTargetClickListener implements View.OnClickListener {
    final ShareTargetListener listener;
    final DirectShareTarget target;
    final RecipientRowData model;
    final RecipientRowHolder holder;

    ShareTargetClickListener(ShareTargetListener shareTargetListener, DirectShareTarget directShareTarget, RecipientRowData recipientRowData, RecipientRowHolder holder) {
        this.listener = shareTargetListener;
        this.target = directShareTarget;
        this.model = recipientRowData;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int traceTag = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1140251597);
        // The listener owns the selection and returns the resulting state. That value, rather than
        // a local flip, is written to the checkbox and to model.selected, so a later rebind shows
        // the same state.
        boolean selected = this.listener.toggleSelected(this.target, this.model.position, this.model.sortIndex);
        this.holder.checkBox.get().setChecked(selected);
        this.model.selected = selected;
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2129220887, traceTag);
    }
}
