/*
 * Handles the buttons of the unfavorite confirmation dialog: negative cancels, positive records
 * that this dialog was seen and applies the change, and anything else dismisses.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

import com.dalnera.prefs.user.AnalyticsPrefs;

final class UnfavoriteDialogListener implements DialogInterface.OnClickListener {
    final SmallMediaRowHelper fragment;
    final FriendSelection favoriteItem;

    UnfavoriteDialogListener(SmallMediaRowHelper fragment, FriendSelection selection) {
        this.fragment = fragment;
        this.favoriteItem = selection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; cancel also fires any OnCancelListener,
        // which dismiss does not.
        switch (which) {
            case -2:
                dialog.cancel();
                break;
            case -1:
                // The seen flag is recorded before the change is applied, so it is stored even if
                // applying throws.
                AnalyticsPrefs.getInstance(this.fragment.userSession).setUnfavoriteDialogSeen();
                SmallMediaRowHelper.applyFavoriteChange(this.fragment, this.favoriteItem);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
