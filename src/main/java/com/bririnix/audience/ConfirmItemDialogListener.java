/*
 * Dialog button handler that applies a favorite change using the fragment and selection held by a
 * ShowMoreEvent.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

final class ConfirmItemDialogListener implements DialogInterface.OnClickListener {
    final ShowMoreEvent holder;

    ConfirmItemDialogListener(ShowMoreEvent holder) {
        this.holder = holder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Both values are read from the holder at click time, not captured at construction, and
        // the pressed button is ignored.
        SmallMediaRowHelper.applyFavoriteChange(this.holder.fragment, this.holder.selection);
    }
}
