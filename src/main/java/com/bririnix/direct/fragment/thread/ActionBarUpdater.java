/*
 * Runnable that asks the hosting activity's action bar service to refresh, and does nothing once
 * the fragment is no longer attached to an activity.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.actionbar.ActionBarActivity;

final class ActionBarUpdater implements Runnable {

    final ThreadFragment fragment;

    ActionBarUpdater(ThreadFragment threadFragment) {
        this.fragment = threadFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getActivity() != null) {
            ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().refresh();
        }
    }
}
