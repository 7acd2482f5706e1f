/*
 * Resumes the reel viewer's progress whenever the highlights NUX dialog is dismissed, however it
 * was closed.
 */
package com.bririnix.reels.dialog;

import android.content.DialogInterface;

import com.bririnix.reels.fragment.ReelViewerFragment;

public final class ViewerDismissListener implements DialogInterface.OnDismissListener {
    final HighlightsNuxDialog host;

    public ViewerDismissListener(HighlightsNuxDialog highlightsNuxDialog) {
        this.host = highlightsNuxDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // This also runs after the NUX click listener dismisses the dialog itself.
        ReelViewerFragment.resumeProgress(this.host.viewer);
    }
}
