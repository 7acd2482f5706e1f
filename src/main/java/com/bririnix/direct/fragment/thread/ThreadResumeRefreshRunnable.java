/*
 * Reloads the thread when run, but only if the fragment is resumed at that moment; otherwise the
 * run is dropped.
 */
package com.bririnix.direct.fragment.thread;

final class ThreadResumeRefreshRunnable implements Runnable
{
    final ThreadFragment fragment;

    ThreadResumeRefreshRunnable(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void run()
    {
        if (this.fragment.isResumed())
        {
            this.fragment.reload();
        }
    }
}
