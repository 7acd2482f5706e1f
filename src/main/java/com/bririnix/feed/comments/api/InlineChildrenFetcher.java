/*
 * Loads pages of replies under one comment of a feed item through the fragment's LoaderManager.
 * fetch builds a GET for the comment's inline child comments and adds the thread's cursor for the
 * requested direction. It hands InlineChildrenCallback the thread and adapter holder to update
 * when the reply arrives. fetchReplies and load are entry points that reach fetch.
 */
package com.bririnix.feed.comments.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.paging.LoadMoreDirection;
import com.bririnix.feed.comments.thread.AdapterHolder;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentThread;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class InlineChildrenFetcher {
    /**
     * Media whose id forms the path and to which every returned reply is attached.
     */
    final FeedItem mediaItem;

    public InlineChildrenFetcher(FeedItem feedItem) {
        this.mediaItem = feedItem;
    }

    public final void fetch(UserSession authSession, Comment comment, int i, AdapterHolder adapterHolder, Fragment fragment) {
        // Only a comment whose inlineThread is set may be fetched this way. Any other comment
        // throws.
        if (comment.inlineThread == null) {
            throw new IllegalArgumentException();
        }
        ApiRequest builder = new ApiRequest<>(authSession);
        builder.method = HttpMethod.GET;
        ApiRequest request = builder.setPath("media/%s/comments/%s/inline_child_comments/", new Object[]{this.mediaItem.mediaId, comment.id});
        request.responseHandler = new JsonResponseHandler<>(InlineChildCommentsParser.class);
        // Cursors come from getThread(), and the callback updates that same thread, so the next
        // call continues from the page just loaded.
        CommentThread thread = comment.getThread();
        // OLDER sends max_id and NEWER sends min_id, each left out when null; any other mode sends
        // no cursor.
        if (i == CommentLoadMode.OLDER) {
            CommentsLoader.addParam(request, "max_id", thread.nextMaxId);
        } else if (i == CommentLoadMode.NEWER) {
            CommentsLoader.addParam(request, "min_id", thread.nextMinId);
        }
        Context context = fragment.getContext();
        LoaderManager loaderManager = fragment.getLoaderManager();
        ApiRequest apiRequest = request.build();
        apiRequest.callback = new InlineChildrenCallback(this, i, thread, adapterHolder, comment);
        LoaderHelper.load(context, loaderManager, apiRequest);
    }

    /** The reply rows' call: replies above the loaded ones are the older page, below the newer. */
    public final void fetchReplies(UserSession authSession, Comment comment, LoadMoreDirection direction, AdapterHolder adapterHolder, Fragment fragment) {
        // Every direction other than ABOVE, including null, maps to NEWER.
        fetch(authSession, comment, direction == LoadMoreDirection.ABOVE ? CommentLoadMode.OLDER : CommentLoadMode.NEWER, adapterHolder, fragment);
    }

    /**
     * Same as fetch, with the mode passed straight through.
     */
    public final void load(UserSession authSession, Comment comment, int i, AdapterHolder adapterHolder, Fragment fragment) {
        fetch(authSession, comment, i, adapterHolder, fragment);
    }
}
