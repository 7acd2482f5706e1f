package com.bririnix.feed.comments.thread;

import android.view.View;

import com.bririnix.feed.comments.api.load.CommentLoadMode;

/**
 * The comment screen's error state: a tap tries again whichever load failed, the post itself when
 * it never arrived, else the first page of comments.
 */
final class RetryClickListener implements View.OnClickListener {
    final CommentThreadFragment fragment;

    RetryClickListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommentThreadFragment fragment = this.fragment;
        if (fragment.media == null || fragment.commentsFetcher == null) {
            CommentThreadFragment.fetchMedia(fragment);
            return;
        }
        fragment.loadingStateController.showLoading();
        fragment.commentsFetcher.load(CommentLoadMode.INITIAL, fragment.fetchCallback, fragment.targetCommentId, fragment.adapter.layoutOptions.getSortOrder());
    }
}
