package com.bririnix.feed.items;

import com.bririnix.feed.model.CommentPostStatus;
import com.bririnix.feed.model.CommentType;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a media item (its caption is one too), or a comment of a live broadcast, as parsed
 * from the API or made here before it is posted. Replies hang under their parent in its thread.
 */
public class Comment {
    private static final java.util.concurrent.atomic.AtomicLong LOCAL_KEYS = new java.util.concurrent.atomic.AtomicLong();

    public String id;
    /**
     * The server's pk; a comment made here keeps a key of its own until it is posted, so that the
     * render cache (keyed by pk) tells each unposted comment apart.
     */
    public String pk = "local_" + LOCAL_KEYS.incrementAndGet();
    public String mediaId;
    public String text;
    public String extraText;
    public User user;
    public User author;
    /** The media the comment is on, also as the owner whose mentions and hashtags it links. */
    public FeedItem media;
    public FeedItem feedItem;
    public FeedItem owner;
    public CommentKind kind = CommentKind.COMMENT;
    public CommentStatus status = CommentStatus.Success;
    public CommentPostStatus postStatus;
    public SendStatus sendStatus;
    public SendStatus type;
    public CommentType commentType;
    public long createdAt;
    public long typingDuration;
    public int burstCount;
    public String parentId;
    public String parentCommentId;
    public String threadRootId;
    public String repliedCommentId;
    public String commentIndex;
    public Comment parentComment;
    public int replyCount;
    public boolean liked;
    public boolean hasLiked;
    public int likeCount;
    public boolean flagged;
    public int flagCount;
    public boolean reported;
    public boolean hidden;
    public boolean hasNewReply;
    public boolean canTranslate;
    public int lineCount;
    public ComposerVisibility composerVisibility;
    public boolean composerDismissed;
    /** Told when the comment is flagged or changes: the comment model of its media. */
    public ProfileHeaderViews flagState;
    public ProfileHeaderViews changeNotifier;
    /** The replies loaded inline under this comment; null until the server sends some. */
    public CommentThread inlineThread;
    private final CommentThread replyThread = new CommentThread();

    /** Puts the comment on a media: it links that media and reports to its comment model. */
    public final void setMedia(FeedItem feedItem) {
        // A comment made here (none parsed) is known by a local id until the server's answer names it.
        if (this.id == null) {
            this.id = java.util.UUID.randomUUID().toString();
        }
        this.media = feedItem;
        this.feedItem = feedItem;
        this.owner = feedItem;
        if (feedItem != null) {
            this.mediaId = feedItem.id;
            this.flagState = feedItem.commentModel;
            this.changeNotifier = feedItem.commentModel;
        }
    }

    public final void setFeedItem(FeedItem feedItem) {
        setMedia(feedItem);
    }

    /** The thread of replies under this comment. */
    public final CommentThread getThread() {
        return this.inlineThread != null ? this.inlineThread : this.replyThread;
    }

    public final CommentThread getReplyThread() {
        return getThread();
    }

    public final List<Comment> getReplies() {
        return getThread().replies;
    }

    public final List<Comment> getChildren() {
        return getThread().replies;
    }

    public final boolean hasReplies() {
        return !getThread().replies.isEmpty() || this.replyCount > 0;
    }

    /** The loaded replies that are shown: those not hidden, flagged or deleted. */
    public final List<Comment> getVisibleChildComments() {
        List<Comment> visible = new ArrayList<>();
        for (Comment reply : getThread().replies) {
            if (!reply.hidden && !reply.flagged && reply.status != CommentStatus.Deleted) {
                visible.add(reply);
            }
        }
        return visible;
    }

    public final boolean isPending() {
        return this.status == CommentStatus.Posting;
    }

    /** A live row that the broadcast itself adds, not a viewer's comment. */
    public final boolean isSystemMessage() {
        return this.type != null && this.type != SendStatus.Normal;
    }

    public final boolean matchesId(String commentId) {
        return commentId != null && (commentId.equals(this.id) || commentId.equals(this.pk));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) other;
        return this.id != null && this.id.equals(comment.id);
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : System.identityHashCode(this);
    }
}
