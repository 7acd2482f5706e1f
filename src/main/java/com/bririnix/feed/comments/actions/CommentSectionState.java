/*
 * Works out, for one feed item, which preview comments to show and whether the section is
 * minimized. The constructor reads the preview list once, treats a PINNED first entry as the
 * pinned comment, and fills the counts only when the item is not shown in the comments view and
 * the render cache says comments are visible; otherwise they are zero or false. getPinnedComment
 * and getRemainingComments split the stored list around that first entry.
 */
package com.bririnix.feed.comments.actions;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.List;

public final class CommentSectionState
{
    public final int visibleCount;
    private final List<Comment> comments;
    public final boolean hasPinnedComment;
    public final boolean isMinimized;
    public final boolean shouldMinimize;
    public final int nonPinnedCount;
    
    public CommentSectionState(final Context context, final UserSession session, final FeedItem feedItem, final FeedItemViewState feedItemViewState) {
        this.visibleCount = TextFlags.combineFlags(feedItemViewState.isAttached, feedItem.hasCaption(), feedItemViewState.translationState == TranslationState.Translated);
        this.comments = feedItem.getPreviewComments().comments;
        this.hasPinnedComment = (!this.comments.isEmpty() && this.comments.get(0).kind == CommentKind.PINNED);
        int i = 0;
        if (!(feedItemViewState.source == FeedSource.COMMENTS_VIEW) && CommentRenderCache.getInstance(session).isCommentVisible(context, feedItem)) {
            i = 1;
        }
        if (i != 0) {
            // With 3 preview comments, one pinned, nonPinnedCount is 2; if the item has 10
            // comments in all, isMinimized is true.
            this.nonPinnedCount = this.comments.size() - (this.hasPinnedComment ? 1 : 0);
            this.isMinimized = (this.nonPinnedCount < feedItem.getCommentCount());
            // shouldMinimize is the negation of the theme attribute, so it is true when the
            // attribute is missing.
            this.shouldMinimize = !ThemeUtils.getBoolean(context, R.attr.shouldMinimizeAllComments, false);
        }
        else {
            this.nonPinnedCount = 0;
            this.isMinimized = false;
            this.shouldMinimize = false;
        }
    }
    
    public final Comment getPinnedComment() {
        if (!this.hasPinnedComment) {
            // Callers must check hasPinnedComment first.
            throw new IllegalArgumentException();
        }
        return this.comments.get(0);
    }
    
    public final List<Comment> getRemainingComments() {
        int n;
        if (this.hasPinnedComment) {
            n = 1;
        }
        else {
            n = 0;
        }
        // subList returns a view of the stored preview list, so changes to that list show through.
        return this.comments.subList(n, this.comments.size());
    }
}
