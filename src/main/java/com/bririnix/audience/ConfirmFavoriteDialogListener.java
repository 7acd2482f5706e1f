/*
 * Dialog button handler that applies the pending favorite change for its stored selection to its
 * stored fragment through SmallMediaRowHelper.applyFavoriteChange.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

final class ConfirmFavoriteDialogListener implements DialogInterface.OnClickListener {
    final SmallMediaRowHelper fragment;
    final FriendSelection favoriteItem;

    ConfirmFavoriteDialogListener(SmallMediaRowHelper fragment, FriendSelection selection) {
        this.fragment = fragment;
        this.favoriteItem = selection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired to this listener applies the change.
        SmallMediaRowHelper.applyFavoriteChange(this.fragment, this.favoriteItem);
    }
}
