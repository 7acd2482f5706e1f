/*
 * Handles a share-sheet audience toggle: its shown and dismissed callbacks bump the fragment's tap
 * counters, refresh the send button and report the change through onRecipientSelected with the
 * constant -3. Unlike the favorites and story listeners, it never touches storyAudience.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.direct.story.ui.ShareSheetListener;

public final class AudienceToggleListener implements ShareSheetListener
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    AudienceToggleListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /**
     * The flag is stored on the fragment before onRecipientSelected runs, so that call already
     * sees the new addToFbStoryOption. This path skips the counters and the send-button update.
     */
    public final void setFavoritesOnly(final boolean addToFbStoryOption) {
        this.fragment.addToFbStoryOption = addToFbStoryOption;
        DirectPrivateStoryRecipientFragment.onRecipientSelected(this.fragment, addToFbStoryOption, -3);
    }
    
    @Override
    public final void onDismissed() {
        final DirectPrivateStoryRecipientFragment fragment = this.fragment;
        ++fragment.oneTapUndoTaps;
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.onRecipientSelected(this.fragment, false, -3);
    }
    
    @Override
    public final void onShown() {
        final DirectPrivateStoryRecipientFragment fragment = this.fragment;
        ++fragment.oneTapSendTaps;
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.onRecipientSelected(this.fragment, true, -3);
    }
}
