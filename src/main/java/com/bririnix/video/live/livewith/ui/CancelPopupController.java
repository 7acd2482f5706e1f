/*
 * Wraps an InvitationPopup whose decline button is relabeled cancel; RequestJoinDismissListener
 * reads that popup's accepted flag when it closes.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.Context;

import com.bririnix.android.R;

/** Controls an invitation popup whose dismiss button reads cancel. */
public final class CancelPopupController {
    public final Context context;
    public final InvitationPopup invitationPopup;

    public CancelPopupController(final Context context) {
        this.context = context;
        final InvitationPopup invitationPopup = new InvitationPopup(this.context);
        invitationPopup.cancelButton.setText(this.context.getString(R.string.cancel));
        this.invitationPopup = invitationPopup;
    }

    /**
     * Dismiss the popup.
     */
    public final void dismiss() {
        InvitationPopup popup = invitationPopup;
        popup.popupWindow.setTouchInterceptor(null);
        // Dismissing triggers the listener given to InvitationPopup.show. That listener sees
        // accepted as the last button click left it, or false if no button was clicked.
        popup.popupWindow.dismiss();
    }
}
