/*
 * Drops the fragment's seven view and search-helper references by setting each one to null. Later
 * callbacks must cope with these nulls; ScrollToTopRunnable, for one, checks recipientsListView
 * before it scrolls.
 */
package com.bririnix.direct.fragment.recipientpicker;

public final class DirectPrivateStoryRecipientFragmentLifecycleUtil {

  public static void cleanupReferences(DirectPrivateStoryRecipientFragment
      directPrivateStoryRecipientFragment) {
    directPrivateStoryRecipientFragment.sendButton = null;
    directPrivateStoryRecipientFragment.recipientsListView = null;
    directPrivateStoryRecipientFragment.recipientsContainer = null;
    directPrivateStoryRecipientFragment.multiAuthorStoryViewHolder = null;
    directPrivateStoryRecipientFragment.searchHelper = null;
    directPrivateStoryRecipientFragment.searchController = null;
    directPrivateStoryRecipientFragment.actionBarSearchListener = null;
  }
}
