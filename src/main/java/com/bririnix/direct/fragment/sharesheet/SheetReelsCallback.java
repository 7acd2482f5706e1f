/*
 * Reel-update listener for the sheet that ignores single reel loads and finish notices and redraws
 * the sheet's whole recipient list on any reels update.
 */
package com.bririnix.direct.fragment.sharesheet;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.ReelsUpdateListener;
import com.bririnix.reels.model.ReelEntry;

import java.util.Set;

public final class SheetReelsCallback implements ReelsUpdateListener {
    final DirectReshareSheetFragment sheet;

    public SheetReelsCallback(DirectReshareSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onReelLoaded(Reel reel) {
    }

    @Override
    public final void onReelsUpdated(Set<ReelEntry> reels, boolean updated, boolean complete) {
        // The adapter field is read directly, so it must already have been created through
        // getAdapter.
        this.sheet.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onUpdateFinished() {
    }
}
