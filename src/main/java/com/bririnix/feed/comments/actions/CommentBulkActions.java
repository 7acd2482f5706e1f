/*
 * Marks comments on a feed item through the stages of a delete and sends the bulk delete request.
 * deleteComments first marks the given comments DeletePending, then builds a signed POST that
 * carries their ids. It attaches a CommentDeleteWrapperCallback holding the item, the comments and
 * both callbacks, and returns a BackgroundTask wrapping a CommentRequestRunner for that request.
 * Each mark method writes the new status through setCommentStatus for every comment, calls
 * item.refreshComments once after the loop, and only then reaches a non-null
 * CommentActionCallback, so the callback sees the item already refreshed.
 */
package com.bririnix.feed.comments.actions;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ProfileHeaderViews;
import com.bririnix.store.KeyValueStore;
import com.bririnix.store.PendingCommentStore;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.base.Joiner;
import com.dalnera.service.session.UserSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CommentBulkActions {

    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static BackgroundTask deleteComments(FeedItem item, Set comments,
            ApiCallback apiCallback, CommentActionCallback actionCallback,
            UserSession session) {
        // The comments are marked before the request is even built, so they show as pending from
        // the start, whatever the server later answers.
        markDeletePending(item, comments, actionCallback, session);
        String mediaId = item.mediaId;
        // The ids go into a HashSet, so two Comment objects with the same id send that id once.
        // The joined order follows the set's iteration, not the order of the input.
        Set commentIds = new HashSet();
        Iterator iter = comments.iterator();
        while (iter.hasNext()) {
            Comment comment = (Comment) iter.next();
            commentIds.add(comment.id);
        }
        ApiRequest request = new ApiRequest(session);
        request.method = HttpMethod.POST;
        ApiRequest req = request.setPath("media/%s/comment/bulk_delete/",
                new Object[]{mediaId});
        req.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        Joiner joiner = new Joiner(",");
        String ids = joiner.join(commentIds);
        // All ids travel as one parameter, joined with the "," separator given to Joiner, e.g. ids
        // c1 and c2 become "c1,c2" or "c2,c1".
        req.params.put("comment_ids_to_delete", ids);
        req.signed = true;
        ApiRequest task = req.build();
        // The callback is set on the built task, not on the builder, so it is carried by the
        // request that the runner is given.
        task.callback = new CommentDeleteWrapperCallback(apiCallback, item,
                comments, actionCallback);
        CommentRequestRunner runner = new CommentRequestRunner(task);
        com.facebook.tools.dextr.runtime.a.e.b(mainHandler, runner, 4000L, -1973552406);
        return new BackgroundTask(runner);
    }

    /**
     * Sets the status on the item's own copies of the comment as well as on the given object, so
     * the change shows whether or not that object is the instance the item holds. A matching
     * pendingComment alone takes the status; otherwise both the primary and the secondary lists
     * are searched by id, and each match is updated.
     */
    private static void setCommentStatus(FeedItem item, Comment comment,
            CommentStatus status) {
        String id = comment.id;
        boolean usingPendingComment = false;
        if (item.pendingComment != null) {
            usingPendingComment = item.pendingComment.id.equals(id);
        }
        if (usingPendingComment) {
            item.pendingComment.status = status;
        } else {
            ProfileHeaderViews commentState = item.commentState;
            Comment primaryComment = ProfileHeaderViews.frameSource(
                    commentState.primaryComments, id);
            Comment secondaryComment = ProfileHeaderViews.frameSource(
                    commentState.secondaryComments, id);
            if (primaryComment != null) {
                primaryComment.status = status;
            }
            if (secondaryComment != null) {
                secondaryComment.status = status;
            }
        }
        comment.status = status;
    }

    public static void markDeletePending(FeedItem item, Set<Comment> comments,
            CommentActionCallback callback, UserSession session) {
        Iterator iter = comments.iterator();
        while (iter.hasNext()) {
            Comment comment = (Comment) iter.next();
            setCommentStatus(item, comment, CommentStatus.DeletePending);
            KeyValueStore store = PendingCommentStore.forSession(session);
            String id = comment.id;
            // Any entry for this id in the session's PendingCommentStore is removed; the
            // containsKey check skips remove for ids that are absent.
            if (store.entries.containsKey(id)) {
                store.remove(id);
            }
            // Only replies count, and only when CommentFeatureGate passes, that is when
            // item.commentThread is null or the experiment is on. The parent must be found among
            // the primary comments and must itself be top level.
            if (CommentFeatureGate.isAllowed(item.commentThread != null)
                    && (comment.parentId != null)) {
                String parentId = comment.parentId;
                Comment parent = item.commentState.primaryComments.find(parentId);
                if (parent != null && parent.parentId == null) {
                    // The count is floored at zero, e.g. a replyCount of 3 becomes 2, but 0 stays
                    // 0.
                    int replyCount = Math.max(0, parent.replyCount - 1);
                    parent.replyCount = replyCount;
                }
            }
        }
        item.refreshComments();
        if (callback != null) {
            callback.onDeletePending();
        }
    }

    public static void markDeleteSucceeded(FeedItem item, Set<Comment> comments,
            CommentActionCallback callback) {
        Iterator iter = comments.iterator();
        while (iter.hasNext()) {
            Comment comment = (Comment) iter.next();
            setCommentStatus(item, comment, CommentStatus.Success);
        }
        item.refreshComments();
        if (callback != null) {
            callback.onDeleteSucceeded();
        }
    }

    /**
     * The server refused the delete: the comments stand again, as after an undo.
     */
    public static void markDeleteFailed(FeedItem item, Set<Comment> comments,
            CommentActionCallback callback) {
        // The callback is passed as null so onDeleteSucceeded is not fired here. The statuses go
        // back to Success, and the callback gets only onDeleteFailed, whose default forwards to
        // onDeleteSucceeded.
        markDeleteSucceeded(item, comments, null);
        if (callback != null) {
            callback.onDeleteFailed();
        }
    }

    public static void markDeleted(FeedItem item, Set<Comment> comments,
            CommentActionCallback callback) {
        Iterator iter = comments.iterator();
        while (iter.hasNext()) {
            Comment comment = (Comment) iter.next();
            setCommentStatus(item, comment, CommentStatus.Deleted);
        }
        // This counts set entries. A null commentCount gives 0, 5 with 2 deleted gives 3, and 1
        // with 3 deleted gives -2, which is clamped to 0 below.
        int deleteCount = comments.size();
        int commentCount = 0;
        if (item.commentCount != null) {
            commentCount = item.commentCount.intValue() - deleteCount;
        }
        item.commentCount = commentCount;
        int count = item.commentCount.intValue();
        if (count < 0) {
            item.commentCount = 0;
        }
        item.refreshComments();
        if (callback != null) {
            callback.onDeleted();
            callback.clearSelection();
            callback.popBackIfEmpty();
        }
    }
}
