/*
 * On click, passes the owning fragment to CommentThreadFragment.fetchMedia; that call is the whole
 * action, so any change of state comes from it.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleClickListener
    implements android.view.View.OnClickListener
{

    final CommentThreadFragment fragment;

    ToggleClickListener(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 485086221);
        com.bririnix.feed.comments.thread.CommentThreadFragment.fetchMedia(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -540062495, traceId);
    }
}
