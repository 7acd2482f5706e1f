/*
 * Refreshes the host activity's action bar whenever the observed adapter data changes, reaching
 * the action bar service by casting getActivity() to ActionBarActivity.
 */
package com.bririnix.feed.comments.thread;

import android.database.DataSetObserver;

import com.dalnera.actionbar.ActionBarActivity;

final class ActionBarDataSetObserver extends DataSetObserver {
    final LegacyCommentThreadFragment host;

    ActionBarDataSetObserver(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onChanged() {
        ((ActionBarActivity) this.host.getActivity()).getActionBarService().refresh();
    }
}
