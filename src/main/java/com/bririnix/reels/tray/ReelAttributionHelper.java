/*
 * Builds the cover attribution line for a reel whose owner is not a USER, and applies a styled
 * title to reel tray option dialogs.
 */
package com.bririnix.reels.tray;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.Reel;
import com.dalnera.ui.dialog.DialogBuilder;

public final class ReelAttributionHelper {
    public static String getAttribution(Resources resources, Reel reel) {
        // USER owners and owners without attribution text get null, so callers must handle having
        // no line.
        if (reel.owner.getType() == CtaType.USER || reel.owner.getAttribution() == null) {
            return null;
        }
        String attribution = reel.owner.getAttribution();
        return resources.getString(R.string.multi_author_story_cover_photo_attribution, attribution);
    }

    /**
     * A null title leaves the builder unchanged. An OK button is added only when optionCount is 0.
     */
    public static void applyTitle(String title, DialogBuilder dialogBuilder, int optionCount) {
        if (title != null) {
            dialogBuilder.setTitle(title);
            // The title style is applied after setTitle, through the builder's own title view and
            // context.
            dialogBuilder.titleView.setTextAppearance(dialogBuilder.context, R.style.ReelTrayOptionsDialogTitleText);
            if (optionCount == 0) {
                dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.ok), null);
            }
        }
    }
}
