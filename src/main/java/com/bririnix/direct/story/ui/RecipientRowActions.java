/*
 * Send and undo actions for one share-target row in one-tap mode, created by
 * RecipientRowBinder.bindRow and handed to the row's OneTapSendButton.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.bririnix.direct.send.task.SendTaskManager;
import com.dalnera.creation.capture.quickcapture.nux.ViewModesNux;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;

public final class RecipientRowActions implements RecipientPickerActions {
    final View rowView;
    public final SendTaskManager sender;
    final UserSession session;
    final DirectShareTarget target;
    public final ShareTargetListener targetListener;
    public final RecipientRowData model;

    RecipientRowActions(SendTaskManager sendTaskManager, DirectShareTarget directShareTarget, ShareTargetListener shareTargetListener, RecipientRowData recipientRowData, UserSession userSession, View view) {
        this.sender = sendTaskManager;
        this.target = directShareTarget;
        this.targetListener = shareTargetListener;
        this.model = recipientRowData;
        this.session = userSession;
        this.rowView = view;
    }

    @Override
    public final void undo() {
        // Cancels the target's pending task, then reports the send as finished together with the
        // row's position and sort index.
        this.sender.cancelForTarget(this.target);
        this.targetListener.onSendFinished(this.target, this.model.position, this.model.sortIndex);
    }

    @Override
    public final void send() {
        ShareTargetHolder shareTargetHolder = new ShareTargetHolder(this);
        // ViewModesNux.show receives a ShareTargetHolder that exposes this object. Only when show
        // returns false is the send started here, through RecipientRowBinder.sendNewTarget; when
        // it returns true, this call sends nothing.
        if (!ViewModesNux.show(this.session, this.rowView.getContext(), shareTargetHolder)) {
            RecipientRowBinder.sendNewTarget(this.sender, this.targetListener, this.model);
        }
    }
}
