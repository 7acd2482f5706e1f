package com.bririnix.reels.dialog;

import android.app.Dialog;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Tells the viewer of their own story, once they have made a highlight, that highlights stay on
 * the profile: "View profile" opens it, "Not now" closes. The story waits while it is up.
 */
public final class HighlightsNuxDialog {
    public final ReelViewerFragment viewer;

    public HighlightsNuxDialog(ReelViewerFragment viewer) {
        this.viewer = viewer;
    }

    public Dialog show() {
        viewer.prepareForDialog();
        Dialog dialog = new DialogBuilder(viewer.getContext())
                .setTitle(R.string.highlights_nux_title)
                .setMessage(R.string.highlights_nux_message)
                .setPositiveButton(R.string.view_profile, new HighlightsNuxClickListener(this))
                .setNegativeButton(R.string.not_now, new DismissOnClickListener(this))
                .create();
        dialog.setOnDismissListener(new ViewerDismissListener(this));
        dialog.show();
        return dialog;
    }
}
