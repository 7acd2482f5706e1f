/*
 * Resolves a comment against the feed item's thread. A reply is looked up among its parent's
 * children, and a top-level comment is found by id in the thread's lookup index. The static
 * helpers set or clear a comment's flagged state and adjust its flag count.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;

import java.util.Iterator;

public final class CommentLookup
{

    private final FeedItem feedItem;

    public CommentLookup(FeedItem item)
    {
        feedItem = item;
    }

    final Comment findComment(Comment comment)
    {
        boolean isReply = false;
        if (comment.parentId != null)
        {
            isReply = true;
        }
        if (isReply)
        {
            // replies are found among the children of their parent comment
            Comment parent = feedItem.commentThread.lookupIndex.find(comment.parentId);
            if (parent != null)
            {
                Iterator<Comment> iterator = parent.getChildren().iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Comment child = iterator.next();
                    // Matches by equals and returns the stored child rather than the argument, so
                    // callers get the thread's own instance.
                    if (child.equals(comment))
                    {
                        return child;
                    }
                } while (true);
            }
        } else
        {
            Comment topLevel = feedItem.commentThread.lookupIndex.find(comment.id);
            if (topLevel != null)
            {
                return topLevel;
            }
        }
        // Null when the parent or the comment is not found.
        return null;
    }

    static void markFlagged(Comment comment)
    {
        comment.flagged = true;
        // Increments without checking flagged, so marking the same comment twice counts it twice.
        comment.flagCount = 1 + comment.flagCount;
    }

    static void unmarkFlagged(Comment comment)
    {
        comment.flagged = false;
        // Clamped at zero, so unflagging a comment whose flagCount is 0 leaves it at 0 rather than
        // -1.
        comment.flagCount = Math.max(0, comment.flagCount - 1);
    }
}
