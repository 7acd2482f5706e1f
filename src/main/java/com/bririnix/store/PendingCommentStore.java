package com.bririnix.store;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments whose post failed for want of a network, by comment id, to be sent again on start.
 * Threads show them beside the fetched comments meanwhile. They live as long as the process.
 */
public final class PendingCommentStore extends KeyValueStore<PendingComment> {
    private final List<StoreListener> listeners = new ArrayList<>();

    PendingCommentStore(UserSession userSession) {
        super(userSession);
    }

    public static PendingCommentStore getInstance(UserSession session) {
        return StoreRegistry.forSession(session).pendingCommentStore;
    }

    public static PendingCommentStore forSession(UserSession session) {
        return getInstance(session);
    }

    public void add(PendingComment pendingComment) {
        put(pendingComment.feedItem.id, pendingComment);
    }

    public void remove(PendingComment pendingComment) {
        remove(pendingComment.feedItem.id);
    }

    /** The pending comments on the post, oldest first. */
    public List<Comment> getComments(FeedItem media) {
        List<Comment> comments = new ArrayList<>();
        for (PendingComment pending : getValues()) {
            Comment comment = pending.feedItem;
            String mediaId = comment.mediaId != null ? comment.mediaId
                    : comment.media != null ? comment.media.getId() : null;
            if (mediaId != null && mediaId.equals(media.getId())) {
                comments.add(comment);
            }
        }
        return comments;
    }

    public List<Comment> getPendingComments(FeedItem media) {
        return getComments(media);
    }

    @Override
    void load() {
        // Pending comments are held in memory only: nothing to read.
    }

    /** Sends every pending comment again; each leaves the store as it goes. */
    @Override
    void start() {
        for (PendingComment pending : getValues()) {
            remove(pending);
            Comment comment = pending.feedItem;
            String mediaId = comment.mediaId != null ? comment.mediaId : comment.media.getId();
            ApiRequest request = new ApiRequest(this.userSession);
            request.method = HttpMethod.POST;
            request.path = "media/" + mediaId + "/comment/";
            request.params.add("comment_text", comment.text);
            if (pending.itemId != null) {
                request.params.add("module_name", pending.itemId);
            }
            if (pending.commentText != null) {
                request.params.add("radio_type", pending.commentText);
            }
            if (comment.parentCommentId != null) {
                request.params.add("replied_to_comment_id", comment.parentCommentId);
            }
            request.responseHandler = new JsonResponseHandler(com.bririnix.feed.comments.api.response.CommentResponse.class);
            request.signed = true;
            ApiRequest built = request.build();
            built.callback = new PendingCommentCallback(this, pending);
            AnalyticsPoster.schedule(built, BackgroundExecutors.get());
        }
    }

    @Override
    void stop() {
        // Held in memory only: nothing to write.
    }

    @Override
    void register(StoreListener storeListener) {
        this.listeners.add(storeListener);
    }
}
