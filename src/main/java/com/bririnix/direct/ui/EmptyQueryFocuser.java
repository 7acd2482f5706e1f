/*
 * Moves focus back into the recipient row of the shared FeedTextLayouts when the search text is
 * empty and at least one recipient is selected.
 */
package com.bririnix.direct.ui;

import android.text.TextUtils;

public final class EmptyQueryFocuser
{
  final FeedTextLayouts layouts;
  
  EmptyQueryFocuser(FeedTextLayouts feedTextLayouts)
  {
    this.layouts = feedTextLayouts;
  }
  
  public final void focusLastField()
  {
    if ((TextUtils.isEmpty(this.layouts.searchInput.getText().toString())) && (!this.layouts.selectedRecipients.isEmpty()))
    {
      FeedTextLayouts feedTextLayouts = this.layouts;
      // The index is the child count minus three: with 6 children, child 3 gets focus and the last
      // two are skipped.
      feedTextLayouts.recipientContainer.getChildAt(feedTextLayouts.recipientContainer.getChildCount() - 2 - 1).requestFocus();
    }
  }
}
