/*
 * Links prefetch results to the thread screen. Only the feed item currently bound to the adapter
 * is accepted. Each ready signal refreshes the adapter and, if that item's deleteStatus is 1 and
 * there are back stack entries, leaves the screen.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class FeedChangeListener
    implements PrefetchCallback
{

    final CommentThreadFragment fragment;

    FeedChangeListener(CommentThreadFragment threadFragment)
    {
        fragment = threadFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem item)
    {
        ThreadedCommentsAdapter adapter = fragment.adapter;
        // Before any feed item is bound, adapter.feedItem is null and nothing is accepted.
        return adapter.feedItem != null && adapter.feedItem.equals(item);
    }

    @Override
    public final void onReady()
    {
        // The adapter is refreshed before the deleteStatus check, so the list reflects the update
        // even when the screen stays open.
        fragment.adapter.refresh();
        ThreadedCommentsAdapter adapter = fragment.adapter;
        // A deleteStatus of 1 with back stack entries makes the screen pop itself. If the fragment
        // is not resumed, the pop is deferred through shouldPopBackStack.
        if (adapter.feedItem != null && adapter.feedItem.deleteStatus == 1 && fragment.getFragmentManager().getBackStackEntryCount() > 0)
        {
            if (fragment.isResumed())
            {
                fragment.getFragmentManager().popBackStack();
                return;
            } else
            {
                fragment.popOnResume = true;
                return;
            }
        } else
        {
            return;
        }
    }
}
