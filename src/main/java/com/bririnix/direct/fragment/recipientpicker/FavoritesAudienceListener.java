/*
 * Switches the story audience between FAVORITES and NONE as the share sheet shows or dismisses.
 * Each change bumps the matching tap counter and calls onRecipientSelected with the constant -1.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.direct.story.ui.ShareSheetListener;
import com.bririnix.reels.data.model.ReelShareType;

public final class FavoritesAudienceListener implements ShareSheetListener
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    FavoritesAudienceListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onDismissed() {
        this.fragment.oneTapUndoTaps++;
        // storyAudience changes before onRecipientSelected runs. The picker listeners' getAudience
        // returns this same field.
        this.fragment.storyAudience = ReelShareType.NONE;
        DirectPrivateStoryRecipientFragment.onRecipientSelected(this.fragment, false, -1);
    }
    
    @Override
    public final void onShown() {
        ++this.fragment.oneTapSendTaps;
        this.fragment.storyAudience = ReelShareType.FAVORITES;
        DirectPrivateStoryRecipientFragment.onRecipientSelected(this.fragment, true, -1);
    }
}
