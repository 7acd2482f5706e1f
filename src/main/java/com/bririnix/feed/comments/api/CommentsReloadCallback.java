/*
 * Handles the reply to a request on a feed item. On failure it calls setBusy(true) and shows the
 * network error toast; on success it reloads the item's comments from the start.
 */
package com.bririnix.feed.comments.api;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.Toasts;

public final class CommentsReloadCallback extends ApiCallback {
    final UserSession session;
    final FeedItem item;
    final Context context;

    public CommentsReloadCallback(UserSession userSession, FeedItem feedItem, Context context) {
        this.session = userSession;
        this.item = feedItem;
        this.context = context;
    }

    @Override
    public final void onFail(ApiError apiError) {
        super.onFail(apiError);
        this.item.setBusy(true);
        Context context = this.context;
        Toasts.showCenteredToast(context, context.getResources().getString(R.string.network_error));
    }

    @Override
    public final void onSuccess(Object response) {
        super.onSuccess((ActivityFeedResponse) response);
        // A fresh loader starts idle, so this INITIAL load is never dropped by the in-flight
        // check, even if another loader for the item is busy; with a null listener, results reach
        // only the item and the EventBus.
        CommentsLoader commentsLoader = new CommentsLoader(this.session, this.item);
        CommentSortOrder sortOrder = CommentSortOrder.NOT_SET;
        commentsLoader.load(CommentLoadMode.INITIAL, null, null, sortOrder);
    }
}
