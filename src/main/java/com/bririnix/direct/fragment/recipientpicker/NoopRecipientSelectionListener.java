/*
 * A lighter picker listener. It reads the audience and selection state from the fragment and
 * refreshes the send button, but ignores click, list-end and search-bar events. Compared with
 * RecipientSelectionListener, it bumps no tap counters, loads no extra pages and never refreshes
 * the recipients adapter.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.direct.messaging.RecipientPickerLogger;
import com.bririnix.direct.story.ui.RecipientPickerListener;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.direct.DirectShareTarget;

final class NoopRecipientSelectionListener implements RecipientPickerListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    NoopRecipientSelectionListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final ReelShareType getAudience() {
        return this.fragment.storyAudience;
    }
    
    /**
     * Empty: no further pages are requested when the list end is reached.
     */
    @Override
    public final void onListEndReached() {
    }
    
    /**
     * Selection is allowed only while the fragment's addToFbStoryOption flag is set.
     */
    @Override
    public final boolean isSelectionEnabled() {
        return this.fragment.addToFbStoryOption;
    }
    
    @Override
    public final void onTargetClick(final DirectShareTarget directShareTarget, final int n) {
    }
    
    /**
     * Moves and selections both refresh the send button and call notifySelectionChanged, without
     * logging anything.
     */
    @Override
    public final void onTargetMoved(final DirectShareTarget directShareTarget, final int n, final int n2) {
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
    }
    
    @Override
    public final void onTargetSelected(final DirectShareTarget directShareTarget, final int n, final int n2) {
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
    }
    
    /**
     * Toggles are logged with a null query, then the send button is refreshed.
     * notifySelectionChanged is not called here.
     */
    @Override
    public final void onTargetToggled(final DirectShareTarget directShareTarget, final int n, final int n2, final boolean b) {
        RecipientPickerLogger.logRecipientToggle(b, this.fragment, directShareTarget, n2, n, null);
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
    }
    
    @Override
    public final void onSearchBarClicked() {
    }
    
    @Override
    public final void showLimitReached() {
        RecipientPickerLogger.showMaxRecipientsToast(this.fragment.getContext(), this.fragment);
    }
}
