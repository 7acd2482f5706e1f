/*
 * Connects a BlockButton to BlockUserDialog. A tap opens the dialog for the row's user, and the
 * listener callbacks disable the button while the dialog or its request is open, then redraw it
 * from the user's isBlocked flag.
 */
package com.dalnera.user.follow;

import android.view.View;

import com.bririnix.feed.comments.thread.CommentsConfig;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

/**
 * The tap on a user row's block button: asks to block (or unblock) the row's user, and redraws
 * the button once the user confirms.
 */
public final class BlockClickListener implements View.OnClickListener, BlockActionListener {
    final BlockButton button;
    final User user;
    final CommentsConfig config;

    public BlockClickListener(BlockButton button, User user, CommentsConfig config) {
        this.button = button;
        this.user = user;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // The session is read from the global session manager at tap time; ActiveUserCheck decides
        // whether the dialog will send a request or only change the flag locally.
        UserSession session = UserSessionManager.instance.getSession();
        BlockUserDialog.show(view.getContext(), session, this.user, ActiveUserCheck.isActive(session), this);
    }

    @Override
    public final void onActionStarted() {
        // Disabled while the dialog is open, so a second tap cannot open another one.
        this.button.setEnabled(false);
    }

    @Override
    public final void onActionCancelled() {
        this.button.setEnabled(true);
    }

    @Override
    public final void onActionConfirmed() {
        // Redraws without enabling, since the request may still be running. A null isBlocked
        // counts as not blocked.
        this.button.blocked = Boolean.TRUE.equals(this.user.isBlocked);
        this.button.updateState();
    }

    @Override
    public final void onActionCompleted() {
        // Reads the flag again rather than keeping the value from onActionConfirmed, because the
        // request's callbacks may have changed it since.
        this.button.setEnabled(true);
        this.button.blocked = Boolean.TRUE.equals(this.user.isBlocked);
        this.button.updateState();
    }
}
