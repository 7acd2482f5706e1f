/*
 * Switches the story audience between ALL and NONE as the share sheet shows or dismisses. Each
 * change bumps the matching tap counter and calls onRecipientSelected with -2 when story
 * recipients are enabled, otherwise with -1.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.direct.story.ui.ShareSheetListener;
import com.bririnix.reels.data.model.ReelShareType;

public final class StoryAudienceListener implements ShareSheetListener
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    StoryAudienceListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onDismissed() {
        this.fragment.oneTapUndoTaps++;
        this.fragment.storyAudience = ReelShareType.NONE;
        final DirectPrivateStoryRecipientFragment fragment = this.fragment;
        int n;
        // Example: with storyRecipientsEnabled true the call gets (false, -2); with it false, the
        // call gets (false, -1).
        if (this.fragment.storyRecipientsEnabled) {
            n = -2;
        }
        else {
            n = -1;
        }
        DirectPrivateStoryRecipientFragment.onRecipientSelected(fragment, false, n);
    }
    
    @Override
    public final void onShown() {
        // Only showing clears the user's archive, and it does so before any fragment state
        // changes. Dismissing leaves the archive alone.
        ArchiveManager.instance.clearArchive(this.fragment.userSession);
        ++this.fragment.oneTapSendTaps;
        this.fragment.storyAudience = ReelShareType.ALL;
        final DirectPrivateStoryRecipientFragment fragment = this.fragment;
        int n;
        if (this.fragment.storyRecipientsEnabled) {
            n = -2;
        }
        else {
            n = -1;
        }
        DirectPrivateStoryRecipientFragment.onRecipientSelected(fragment, true, n);
    }
}
