/*
 * Handles taps on the favorites story shortcut of the share bar. A single tap shares to favorites
 * once an audience exists and otherwise starts audience setup; a long press opens the audience
 * screen at its members section.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.fragment.CreationShareFragment;

final class FavoritesClickListener extends TapHandler {
    final ShareOptionsBar controller;

    FavoritesClickListener(ShareOptionsBar shareOptionsBar) {
        this.controller = shareOptionsBar;
    }

    @Override
    public final boolean onSingleTap(View view) {
        // Without an audience nothing is shared. Setup starts from the story share shortcut entry
        // point with no fragment, and the tap reports false instead of true.
        if (!this.controller.audienceManager.hasAudience()) {
            this.controller.audienceManager.startSetup(
                    AudienceEntryPoint.STORY_SHARE_SHORTCUT,
                    (CreationShareFragment) null);

            return false;
        }

        this.controller.controller.shareToFavorites();
        return true;
    }

    @Override
    public final void onLongPress(View view) {
        this.controller.audienceManager.open(
                AudienceEntryPoint.STORY_SHARE_SHORTCUT,
                AudienceSection.MEMBERS);
    }
}
