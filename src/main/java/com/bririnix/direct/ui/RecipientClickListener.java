/*
 * Passes a tapped recipient view's PendingRecipient to the recipient selector, then returns focus
 * to the search field of the shared FeedTextLayouts.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.bririnix.pendingmedia.model.PendingRecipient;

public final class RecipientClickListener
{
  public final FeedTextLayouts recipientList;
  
  RecipientClickListener(FeedTextLayouts feedTextLayouts)
  {
    this.recipientList = feedTextLayouts;
  }
  
  public final void onRecipientClicked(View view)
  {
    // The clicked view's tag must be a PendingRecipient, or the cast throws.
    PendingRecipient pendingRecipient = (PendingRecipient)view.getTag();
    this.recipientList.recipientSelector.onRecipientTapped(pendingRecipient);
    FeedTextLayouts feedTextLayouts = this.recipientList;
    feedTextLayouts.focusSearch();
    feedTextLayouts.searchInput.requestFocus();
  }
}
