package com.dalnera.user.follow;

/**
 * Told about a block or unblock asked for through BlockUserDialog: when the dialog opens, when it
 * is cancelled, when the user confirms (the user's blocked state has changed), and when the
 * server has answered.
 */
public interface BlockActionListener {
    void onActionStarted();

    void onActionCancelled();

    void onActionConfirmed();

    void onActionCompleted();
}
