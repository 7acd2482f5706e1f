package com.bririnix.feed.comments.thread;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;

import java.util.Iterator;

/**
 * Finds the feed item's own copy of a comment in its thread.
 */
public final class CommentLookup
{

    private final FeedItem feedItem;

    public CommentLookup(FeedItem feeditem)
    {
        feedItem = feeditem;
    }

    /**
     * Returns null when the parent or the comment is not found. Replies are matched with equals
     * among the parent's children, and top-level comments are looked up by id.
     */
    final Comment findComment(Comment comment)
    {
        boolean flag = false;
        if (comment.parentId != null)
        {
            flag = true;
        }
        if (flag)
        {
            // replies are found among the children of their parent comment
            Comment comment1 = feedItem.commentThread.lookupIndex.find(comment.parentId);
            if (comment1 != null)
            {
                Iterator<Comment> iterator = comment1.getChildren().iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Comment comment3 = iterator.next();
                    if (comment3.equals(comment))
                    {
                        return comment3;
                    }
                } while (true);
            }
        } else
        {
            Comment comment2 = feedItem.commentThread.lookupIndex.find(comment.id);
            if (comment2 != null)
            {
                return comment2;
            }
        }
        return null;
    }

    static void markFlagged(Comment comment)
    {
        comment.flagged = true;
        // Each call adds one, even if the comment is already flagged.
        comment.flagCount = 1 + comment.flagCount;
    }

    static void unmarkFlagged(Comment comment)
    {
        comment.flagged = false;
        // The count never goes below zero. For example, unmarking twice from 1 gives 0, then 0
        // again.
        comment.flagCount = Math.max(0, comment.flagCount - 1);
    }
}
