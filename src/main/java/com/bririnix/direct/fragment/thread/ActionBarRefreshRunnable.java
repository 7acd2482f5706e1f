/*
 * Refreshes the hosting activity's action bar, but only while the thread fragment is resumed, so a
 * run that arrives after pause or teardown does nothing.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.actionbar.ActionBarActivity;

final class ActionBarRefreshRunnable implements Runnable
{
    final ThreadFragment fragment;

    ActionBarRefreshRunnable(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void run()
    {
        if (this.fragment.isResumed())
        {
            ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().refresh();
        }
    }
}
