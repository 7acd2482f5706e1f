/*
 * Completes the comment delete request started by the bulk delete. On failure it shows a toast and
 * calls commitPendingComments on the adapter. On success it drops the comments held in
 * pendingComments. Both paths clear the fragment's commentEditState and notify the adapter only
 * while the fragment's view exists.
 */
package com.bririnix.feed.comments.thread;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.lang.ref.WeakReference;

class DeleteCommentCallback extends ApiCallback
{

    private static final Class<DeleteCommentCallback> TAG = DeleteCommentCallback.class;
    /**
     * A weak reference, so a request that outlives the screen does not keep the fragment alive;
     * each callback checks it for null.
     */
    private final WeakReference<CommentThreadFragment> fragmentRef;
    private final Context context;

    public DeleteCommentCallback(CommentThreadFragment fragment)
    {
        fragmentRef = new WeakReference<>(fragment);
        // The fragment must be attached at construction, because getContext() supplies the
        // application context; that context lets the toast show even after the fragment is gone.
        context = fragment.getContext().getApplicationContext();
    }

    @Override
    public void onFail(ApiError error)
    {
        Toast.makeText(context, context.getString(R.string.failed_delete_comment), Toast.LENGTH_SHORT).show();
        CommentThreadFragment fragment = fragmentRef.get();
        if (fragment != null)
        {
            fragment.commentEditState = null;
            if (fragment.getView() != null)
            {
                fragment.adapter.commitPendingComments();
                BaseAdapter adapter = fragment.adapter;
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, 561154045);
                adapter.notifyDataSetChanged();
                fragment.commentEditState = null;
            }
        }
    }

    @Override
    public void onSuccess(Object response)
    {
        CommentThreadFragment fragment = fragmentRef.get();
        if (fragment != null)
        {
            fragment.commentEditState = null;
            if (fragment.getView() != null)
            {
                // On success the pending comments are dropped, so they do not come back into the
                // list.
                fragment.adapter.pendingComments.clear();
                BaseAdapter adapter = fragment.adapter;
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1932527855);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
