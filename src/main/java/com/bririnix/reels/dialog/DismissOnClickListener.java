/*
 * Closes the dialog whose button was clicked; the stored host is kept but not used by onClick.
 */
package com.bririnix.reels.dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    final HighlightsNuxDialog host;

    public DismissOnClickListener(HighlightsNuxDialog highlightsNuxDialog) {
        this.host = highlightsNuxDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the dialog is closed. Nothing else runs, and the which index is ignored.
        dialogInterface.dismiss();
    }
}
