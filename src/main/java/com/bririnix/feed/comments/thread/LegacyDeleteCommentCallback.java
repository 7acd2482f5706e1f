/*
 * Reports the end of a comment deletion back to the comment thread screen. The fragment is held
 * weakly so a pending request does not keep a closed screen in memory. Either outcome clears the
 * fragment's deleteState and, only while the fragment still has a view, updates its comment
 * adapter and redraws the list: success clears the adapter's unreadComments, failure calls
 * commitPending. Failure also shows a toast.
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

final class LegacyDeleteCommentCallback extends ApiCallback {
    private final WeakReference<LegacyCommentThreadFragment> fragmentRef;
    private final Context appContext;

    public LegacyDeleteCommentCallback(LegacyCommentThreadFragment commentThreadFragment) {
        this.fragmentRef = new WeakReference(commentThreadFragment);
        // The application context is taken here so the failure toast can still be shown after the
        // fragment is gone. This needs the fragment to be attached when the callback is built,
        // since getContext() is dereferenced.
        this.appContext = commentThreadFragment.getContext().getApplicationContext();
    }

    @Override
    public void onSuccess(Object response) {
        LegacyCommentThreadFragment legacyCommentThreadFragment = (LegacyCommentThreadFragment) this.fragmentRef.get();
        if (legacyCommentThreadFragment != null) {
            legacyCommentThreadFragment.deleteState = null;
            // The adapter is touched only while the fragment's view exists, so a screen whose view
            // was torn down is not redrawn.
            if (legacyCommentThreadFragment.getView() != null) {
                legacyCommentThreadFragment.commentAdapter.unreadComments.clear();
                BaseAdapter commentsAdapter = legacyCommentThreadFragment.commentAdapter;
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, 847961005);
                commentsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFail(ApiError apiError) {
        // The toast comes before the fragment lookup, so the user is told of the failure even if
        // the screen has already been closed.
        Toast.makeText(this.appContext, this.appContext.getString(R.string.failed_delete_comment), Toast.LENGTH_SHORT).show();
        LegacyCommentThreadFragment legacyCommentThreadFragment = (LegacyCommentThreadFragment) this.fragmentRef.get();
        if (legacyCommentThreadFragment != null) {
            legacyCommentThreadFragment.deleteState = null;
            if (legacyCommentThreadFragment.getView() != null) {
                legacyCommentThreadFragment.commentAdapter.commitPending();
                BaseAdapter commentsAdapter = legacyCommentThreadFragment.commentAdapter;
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, 390584119);
                commentsAdapter.notifyDataSetChanged();
                legacyCommentThreadFragment.deleteState = null;
            }
        }
    }
}
