package com.dalnera.creation.capture.quickcapture.nux;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.TextOverlayHost;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * A helper class for showing the text previews in chat NUX once per user.
 */
public final class TextPreviewNux {

    /**
     * Show the in-chat preview NUX if it has not been displayed yet.
     *
     * @param container context to show the dialog in
     * @param session user session whose preferences record the NUX
     * @param host host for text overlay, used to show a keyboard later
     * @return true if the NUX was shown, false if not shown
     */
    public static boolean show(Context container, UserSession session, TextOverlayHost host) {
        boolean shown = false;
        // The NUX opens only when the seen flag is unset and the experiment value is not
        // "disabled". A missing flag counts as not seen.
        if (!AnalyticsPrefs.getInstance(session).prefs.getBoolean("has_seen_text_previews_in_chat_nux", false)
                && !"disabled".equals(AccessExperiments.directTextInTombstones.getValue()))
        {
            DialogBuilder builder = new DialogBuilder(container, R.layout.direct_text_preview_in_chat_nux, R.style.IgDialog);
            Dialog dialog = builder.create();
            View okButton = dialog.findViewById(R.id.text_preview_in_chat_ok_button);
            // The seen flag is written only by this OK listener. A dialog closed any other way
            // leaves it unset, so the NUX can open again on a later call.
            okButton.setOnClickListener(new TextPreviewNuxClickListener(session, dialog, host));
            dialog.show();
            shown = true;
        }
        return shown;
    }

}
