package com.bririnix.feed.comments.thread;

import android.database.DataSetObserver;

import com.dalnera.actionbar.ActionBarProvider;

final class ActionBarDataObserver extends DataSetObserver
{

    final CommentThreadFragment fragment;

    ActionBarDataObserver(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onChanged()
    {
        // getActivity() is null once the fragment is detached, so the refresh runs only while
        // added. The activity must implement ActionBarProvider.
        if (fragment.isAdded())
        {
            ((ActionBarProvider)fragment.getActivity()).getActionBarService().refresh();
        }
    }
}
