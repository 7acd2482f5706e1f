/*
 * Main picker listener for the fragment's recipient list. It pages in more results at the list
 * end, records suggested-recipient impressions, logs each selection change and bumps the one-tap
 * counters. It also keeps the send button and selection listeners in step, while the audience and
 * selection-enabled answers come straight from fragment fields.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.messaging.RecipientPickerLogger;
import com.bririnix.direct.story.ui.RecipientPickerListener;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.ui.widget.search.SearchHeaderController;

final class RecipientSelectionListener implements RecipientPickerListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    RecipientSelectionListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final ReelShareType getAudience() {
        return this.fragment.storyAudience;
    }
    
    @Override
    public final void onListEndReached() {
        // More data is requested only while the source reports more. The source's current query is
        // reused, so paging continues the same search.
        if (this.fragment.recipientsDataSource.hasMore()) {
            this.fragment.recipientsDataSource.loadMore(this.fragment.recipientsDataSource.getQuery());
        }
    }
    
    @Override
    public final boolean isSelectionEnabled() {
        return this.fragment.addToFbStoryOption;
    }
    
    @Override
    public final void onTargetClick(final DirectShareTarget directShareTarget, final int n) {
        // An impression is logged for any n other than 4, and only when selectedTargets.add
        // returns true for this target.
        if (n != 4 && this.fragment.selectedTargets.add(directShareTarget)) {
            DirectAnalytics.logTargetEvent(directShareTarget, "direct_suggested_recipient_impression", this.fragment);
        }
    }
    
    @Override
    public final void onTargetMoved(final DirectShareTarget directShareTarget, final int n, final int n2) {
        // A move counts as an undo and is logged as a deselection; a selection counts as a send
        // and is logged as one.
        ++this.fragment.oneTapUndoTaps;
        RecipientPickerLogger.logRecipientToggle(false, this.fragment, directShareTarget, n2, n, null);
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
    }
    
    @Override
    public final void onTargetSelected(final DirectShareTarget directShareTarget, final int n, final int n2) {
        ++this.fragment.oneTapSendTaps;
        RecipientPickerLogger.logRecipientToggle(true, this.fragment, directShareTarget, n2, n, null);
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
    }
    
    @Override
    public final void onTargetToggled(final DirectShareTarget directShareTarget, final int n, final int n2, final boolean b) {
        RecipientPickerLogger.logRecipientToggle(b, this.fragment, directShareTarget, n2, n, null);
        // Unlike a move or selection, a toggle redraws the adapter, passing the story-button and
        // search-bar flags with true between them, before the send button updates.
        this.fragment.recipientsAdapter.refresh(this.fragment.showStoryButton, true, this.fragment.showSearchBar);
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
    }
    
    @Override
    public final void onSearchBarClicked() {
        final SearchHeaderController searchController = this.fragment.searchController;
        // Scrolls only when the first visible row is above the header position. A list already at
        // or past the header is left alone.
        if (searchController.listView.getFirstVisiblePosition() < searchController.headerPosition) {
            searchController.scrollToHeader();
        }
    }
    
    @Override
    public final void showLimitReached() {
        RecipientPickerLogger.showMaxRecipientsToast(this.fragment.getContext(), this.fragment);
    }
}
