package com.bririnix.video.live.livewith.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

/**
 * Asks the broadcaster to confirm inviting a viewer to go live with them. The callback runs only
 * when the broadcaster confirmed; declining or dismissing just closes the popup.
 */
public final class LiveWithInviteDialog {
    public final Context context;
    public InvitationPopup invitationPopup;
    /** Whether the invite answers a viewer's request to join. */
    public boolean fromRequest;

    public LiveWithInviteDialog(Context context) {
        this.context = context;
    }

    /** Shows the popup over the screen, the session's user as the sender. */
    public void show(String sessionUserId, String broadcastId, User recipient, DismissCallback callback, boolean fromRequest) {
        User broadcaster = UserSessionManager.instance.getSession(sessionUserId).user;
        show(((Activity) context).getWindow().getDecorView(), broadcaster, recipient, callback, fromRequest);
    }

    public void show(View parent, User broadcaster, User recipient, final DismissCallback callback, boolean fromRequest) {
        if (invitationPopup == null) {
            invitationPopup = new InvitationPopup(context);
        }
        this.fromRequest = fromRequest;
        invitationPopup.show(parent, broadcaster, recipient, new PopupDismissListener(this, callback));
    }
}
