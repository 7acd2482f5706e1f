/*
 * Handles taps on search results. Starting a send selects the target in the main recipients
 * adapter and resets the search, finishing one counts an undo and redraws the search list, and
 * toggleSelected tries a selection that may be refused. Each selection change is logged with the
 * current search query and followed by a send-button update.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.messaging.RecipientPickerLogger;
import com.bririnix.direct.story.ui.ShareTargetListener;
import com.dalnera.creation.capture.quickcapture.nux.ViewModesNux;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.ui.widget.search.SearchHeaderController;

final class SearchResultsListener implements ShareTargetListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    SearchResultsListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /**
     * Redraws the recipients, clears the query and jumps the list to the search header. Then, 200
     * ms later, ScrollToTopRunnable scrolls the list smoothly to the top.
     */
    private void refreshRecipients() {
        this.fragment.recipientsAdapter.refresh(this.fragment.showStoryButton, true, this.fragment.showSearchBar);
        this.fragment.searchHelper.clearQuery();
        // searchController is checked here. The later scroll checks recipientsListView itself,
        // because the list can be set to null during the delay.
        if (this.fragment.searchController != null) {
            final SearchHeaderController searchController = this.fragment.searchController;
            searchController.listView.setSelectionFromTop(searchController.headerPosition, 0);
        }
        this.fragment.recipientsListView.postDelayed(new ScrollToTopRunnable(this), 200L);
    }
    
    @Override
    public final void onBound(final DirectShareTarget directShareTarget, final int n) {
    }
    
    @Override
    public final void onSendFinished(final DirectShareTarget directShareTarget, final int n, final int n2) {
        // Finishing a send counts as an undo and is logged as a deselection along with the active
        // query.
        ++this.fragment.oneTapUndoTaps;
        RecipientPickerLogger.logRecipientToggle(false, this.fragment, directShareTarget, n2, n, this.fragment.recipientsDataSource.getQuery());
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
        final BaseAdapter searchAdapter = this.fragment.searchAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -13538180);
        searchAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onSendStarted(final DirectShareTarget directShareTarget, final int n, final int n2) {
        ++this.fragment.oneTapSendTaps;
        RecipientPickerLogger.logRecipientToggle(true, this.fragment, directShareTarget, n2, n, this.fragment.recipientsDataSource.getQuery());
        // The target is selected before refreshRecipients runs, so the redraw already includes it.
        this.fragment.recipientsAdapter.select(directShareTarget);
        this.refreshRecipients();
        DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
        DirectPrivateStoryRecipientFragment.notifySelectionChanged(this.fragment);
    }
    
    @Override
    public final boolean toggleSelected(final DirectShareTarget directShareTarget, final int n, final int n2) {
        // trySelect reports whether the target was taken. A refusal shows the max-recipients toast
        // and returns false without refreshing.
        final boolean selected = this.fragment.recipientsAdapter.trySelect(directShareTarget);
        if (selected) {
            RecipientPickerLogger.logRecipientToggle(true, this.fragment, directShareTarget, n2, n, this.fragment.recipientsDataSource.getQuery());
            DirectPrivateStoryRecipientFragment.updateSendButton(this.fragment);
            this.refreshRecipients();
        }
        else {
            RecipientPickerLogger.showMaxRecipientsToast(this.fragment.getContext(), this.fragment);
        }
        // The view-modes hint is shown only after a successful selection.
        if (selected) {
            ViewModesNux.show(this.fragment.userSession, this.fragment.getContext(), null);
        }
        return selected;
    }
}
