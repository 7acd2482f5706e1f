/*
 * Queued by DirectPushFilter; it loads the inbox threads, passing true, only if the fragment is
 * still resumed when it runs.
 */
package com.bririnix.direct.fragment.inbox;

final class ResumeRefreshRunnable
    implements Runnable
{

    final DirectPushFilter holder;

    ResumeRefreshRunnable(DirectPushFilter pushFilter)
    {
        holder = pushFilter;
    }

    @Override
    public final void run()
    {
        if (holder.fragment.isResumed())
        {
            DirectInboxFragment.loadThreads(holder.fragment, true);
        }
    }
}
