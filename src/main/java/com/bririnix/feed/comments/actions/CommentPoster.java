/*
 * Creates and sends new comments. createComment builds a local Comment with text, author, typing
 * stats and reply links, timed to sort after the newest existing comment. postComment marks it
 * Posting, shows it in the media's comment model, schedules the prepared request with a
 * CommentPostCallback to handle the answer, logs an analytics event for MODE_FIRST and tells the
 * listener the post began.
 */
package com.bririnix.feed.comments.actions;

import android.app.Activity;
import android.content.Context;

import com.bririnix.autocomplete.AutocompleteIndex;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.comments.api.response.CommentResponse;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedItemComments;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class CommentPoster
{
    public static Comment createComment(final String text, final FeedItem feedItem, final User user, final long typingDuration, final int burstCount, final Comment replyTarget, final boolean isThreadedReply) {
        AutocompleteIndex.addText(text);
        final FeedItemComments allComments = feedItem.getComments();
        // Keep the new comment's timestamp after the newest existing one
        final long max = Math.max((allComments.comments.size() == 0 ? 0L : allComments.comments.get(allComments.comments.size() - 1).createdAt) + 1L, System.currentTimeMillis() / 1000L);
        final Comment comment2 = new Comment();
        comment2.text = text;
        comment2.setMedia(feedItem);
        comment2.user = user;
        comment2.createdAt = max;
        comment2.typingDuration = typingDuration;
        comment2.burstCount = burstCount;
        if (replyTarget != null) {
            // parentId always points at the direct target; for a threaded reply threadRootId is
            // the target's root, or the target itself when it has none, so a reply to a reply
            // stays in the first thread.
            comment2.parentId = replyTarget.id;
            if (isThreadedReply) {
                if (replyTarget.threadRootId != null) {
                    comment2.threadRootId = replyTarget.threadRootId;
                }
                else {
                    comment2.threadRootId = replyTarget.id;
                }
            }
        }
        return comment2;
    }
    
    public static void postComment(final FeedItem feedItem, final Comment comment, final Activity activity, final Context context, final SponsoredInfo sponsoredInfo, final ApiRequest<CommentResponse> request, final CommentActionListener listener, final CommentActionCallback callback, int commentType, final UserSession userSession, final boolean isThreadedReply) {
        // State is set before the request is scheduled, so the callback's Success or Failure
        // status is never overwritten by Posting.
        comment.status = CommentStatus.Posting;
        final FeedItem media = comment.media;
        final ProfileHeaderViews model = media.commentModel;
        model.pendingComments.add(comment);
        model.notifyChanged();
        media.commentModel.update(comment, false);
        EventBus.instance.post(new MediaEvent(media, true));
        // Any callback already set on the request is replaced by this one.
        request.callback = new CommentPostCallback(comment, listener, callback, userSession, context, sponsoredInfo);
        AnalyticsPoster.schedule(request, BackgroundExecutors.get());
        if (commentType == CommentDisplayMode.MODE_FIRST) {
        	final FeedEventBuilder event = FeedAnalytics.createEvent("comment", feedItem, sponsoredInfo).forMedia(feedItem);
        	event.visibleCommentCount = feedItem.commentModel.visibleCount;
        	event.parentCommentId = comment.parentId;
        	event.threadRootId = comment.threadRootId;
        	event.isThreadedReply = isThreadedReply;
        	if (!FeedAnalytics.shouldOmitActivity(feedItem, sponsoredInfo) && activity != null) {
        		event.setActivity(activity);
        	}
        	// The position argument is 0 when the item has a feed position and -1 otherwise.
        	FeedAnalytics.log(event, feedItem, sponsoredInfo, feedItem.hasFeedPosition() ? 0 : -1);
        }
        // The listener is optional; with null, no start notification is sent.
        if (listener != null) {
            listener.onPostStarted(comment);
        }
    }
}
