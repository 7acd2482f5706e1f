/*
 * Clears the adapter's visible comment set and notifies the adapter so the list redraws from the
 * emptied set; no request is sent.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;

final class ClearCommentsClickListener
    implements android.view.View.OnClickListener
{

    final CommentThreadFragment fragment;

    ClearCommentsClickListener(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 431619856);
        // Only visibleComments is cleared; pendingComments and the thread's own comments are left
        // as they are.
        fragment.adapter.visibleComments.clear();
        BaseAdapter baseadapter = fragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 2094818053);
        baseadapter.notifyDataSetChanged();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1420454267, traceId);
    }
}
