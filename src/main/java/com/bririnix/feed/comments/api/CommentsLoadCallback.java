/*
 * Applies a comments response to the loader's FeedItem and clears the loader's in-flight mode.
 * onStart stores the mode, so CommentsLoader.load refuses new requests until onFail or onSuccess
 * resets it to 0. On success the counts, caption, paging cursors and comment lists are written to
 * the item, and a MediaEvent is posted on the EventBus. The listener then receives the mode and a
 * CommentsPage; when no listener was given, the shared no-op listener receives them instead.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.List;

final class CommentsLoadCallback extends ApiCallback {
    final CommentsLoader loader;
    final int mode;
    final CommentsListener listener;

    CommentsLoadCallback(CommentsLoader commentsLoader, int i, CommentsListener commentsListener) {
        this.loader = commentsLoader;
        this.mode = i;
        this.listener = commentsListener;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Reset before notifying, so a listener may start another load right away.
        this.loader.inFlightMode = 0;
        (this.listener != null ? this.listener : CommentsLoader.noOpListener).onFailure(this.mode);
    }

    @Override
    public final void onStart() {
        this.loader.inFlightMode = this.mode;
    }

    @Override
    public final void onSuccess(Object response) {
        CommentsResponse commentsResponse = (CommentsResponse) response;
        this.loader.inFlightMode = 0;
        Comment comment = commentsResponse.caption;
        // A response without a caption keeps the item's caption only while headerText is set; with
        // headerText null the caption becomes null.
        if (this.loader.feedItem.headerText != null && comment == null) {
            comment = this.loader.feedItem.caption;
        }
        FeedItem feedItem = this.loader.feedItem;
        List list = commentsResponse.comments;
        List<Comment> previewComments = commentsResponse.previewComments;
        int commentCount = commentsResponse.commentCount;
        boolean commentsDisabled = commentsResponse.commentsDisabled;
        boolean hasMoreComments = commentsResponse.hasMoreComments;
        boolean backfillAvailable = commentsResponse.hasMoreHeadload;
        int mode = this.mode;
        String nextMaxId = commentsResponse.nextMaxId;
        String nextMinId = commentsResponse.nextMinId;
        int anonymousCommentCount = commentsResponse.anonymousCommentCount;
        feedItem.commentCount = commentCount;
        feedItem.anonymousCommentCount = anonymousCommentCount;
        feedItem.caption = comment;
        if (feedItem.caption != null) {
            feedItem.caption.setFeedItem(feedItem);
        }
        ProfileHeaderViews profileHeaderViews = feedItem.headerViews;
        // After reset, only the cursors for the loaded direction are written: INITIAL sets both,
        // OLDER the max side, NEWER the min side.
        profileHeaderViews.reset();
        if (mode == CommentLoadMode.INITIAL || mode == CommentLoadMode.OLDER) {
            profileHeaderViews.hasMoreOlder = hasMoreComments;
            profileHeaderViews.nextMaxId = nextMaxId;
        }
        if (mode == CommentLoadMode.INITIAL || mode == CommentLoadMode.NEWER) {
            profileHeaderViews.hasMoreNewer = backfillAvailable;
            profileHeaderViews.nextMinId = nextMinId;
        }
        // Cut the newer page where it reaches the first comment already held
        if (mode == CommentLoadMode.NEWER && list != null && !profileHeaderViews.getFrameSource().comments.isEmpty()) {
            String firstId = profileHeaderViews.getFrameSource().comments.get(0).id;
            for (int i = 0; i < list.size(); i++) {
                // Example: held first id c5 and a page [c8, c7, c5, c4] leave [c8, c7]; the
                // sublist is a view of the response list.
                if (((Comment) list.get(i)).id.equals(firstId)) {
                    list = list.subList(0, i);
                    profileHeaderViews.hasMoreNewer = false;
                    break;
                }
            }
        }
        ProfileHeaderViews.merge(feedItem, mode, profileHeaderViews.comments, list);
        ProfileHeaderViews.merge(feedItem, mode, profileHeaderViews.previewComments, previewComments);
        // The response's commentsDisabled flag is the value passed to setBusy.
        feedItem.setBusy(commentsDisabled);
        EventBus.instance.post(new MediaEvent(feedItem, true));
        (this.listener != null ? this.listener : CommentsLoader.noOpListener).onLoaded(this.mode, new CommentsPage(commentsResponse));
    }
}
