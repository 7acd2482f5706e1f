/*
 * Dialog handler that sets the fragment's flag to the opposite of the stored flag and then
 * refreshes the favorites list.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

final class ToggleFlagDialogListener implements DialogInterface.OnClickListener {
    final ShowMoreEvent holder;

    ToggleFlagDialogListener(ShowMoreEvent holder) {
        this.holder = holder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // This inverts the stored value, not the current field, so a second click before the store
        // changes gives the same result.
        this.holder.fragment.flagged = !this.holder.fragment.flagStore.get().isSet();
        SmallMediaRowHelper.refreshFavorites(this.holder.fragment);
    }
}
