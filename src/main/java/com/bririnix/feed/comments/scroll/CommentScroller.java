/*
 * Scrolls a comment ListView to a position or to a comment, and marks one comment row as
 * highlighted through the adapter's row state. Every scroll first calls scheduleScrollCheck on the
 * scroll listener when there is one, which pauses scroll-driven impression logging during the
 * animated scroll. Highlight changes write adapter fields and then call rebuildRows.
 */
package com.bririnix.feed.comments.scroll;

import android.content.Context;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.comments.adapter.BaseCommentsAdapter;
import com.bririnix.feed.comments.adapter.HighlightState;
import com.bririnix.feed.helpers.ListViewScrollHelper;
import com.bririnix.feed.items.Comment;

public final class CommentScroller extends ListViewScrollHelper {
    /**
     * Maps comment ids to list positions and holds the highlighted comment and the per-row
     * highlight state.
     */
    public final BaseCommentsAdapter indexer;
    public final int commentTopOffset;
    public final int mediaHeaderOffset;
    public final int bannerHeight;
    public final CommentScrollListener scrollListener;

    public CommentScroller(Context context, ListView listView, BaseCommentsAdapter indexer, CommentScrollListener scrollListener) {
        super(listView);
        this.indexer = indexer;
        this.commentTopOffset = context.getResources().getDimensionPixelSize(R.dimen.comment_scroll_to_target_comment_top_offset);
        this.mediaHeaderOffset = context.getResources().getDimensionPixelSize(R.dimen.full_media_header_init_at_top_offset);
        this.bannerHeight = context.getResources().getDimensionPixelSize(R.dimen.comment_input_row_directmention_banner_height);
        this.scrollListener = scrollListener;
    }

    public final void scrollToTop() {
        scrollToTopOffset(this, 0, 0);
    }

    /**
     * The scroll check is scheduled before the smooth scroll starts, so onScroll callbacks during
     * the animation are not logged. With a null scrollListener the scroll still happens without
     * that pause.
     */
    public static void scrollToTopOffset(CommentScroller scroller, int position, int offset) {
        if (scroller.scrollListener != null) {
            scroller.scrollListener.scheduleScrollCheck();
        }
        scroller.scrollToPositionFromTop(position, offset, true);
    }

    public final void scrollToComment(Comment comment) {
        // Whatever position findPosition returns goes through the range check in
        // scrollToCommentIndex.
        scrollToCommentIndex(this, this.indexer.findPosition(comment.id), 0);
    }

    public static void scrollToCommentIndex(CommentScroller scroller, int position, int offset) {
        // The check is scheduled even when the position turns out to be out of range and no scroll
        // follows.
        if (scroller.scrollListener != null) {
            scroller.scrollListener.scheduleScrollCheck();
        }
        if (!scroller.isOutOfRange(position)) {
            // Align the target item's bottom with the list's visible bottom, raised by the offset.
            scroller.scrollToPositionFromTop(position, (scroller.listView.getMeasuredHeight() - scroller.listView.getPaddingBottom()) - scroller.measureItemHeight(position) - offset, true);
        }
    }

    /**
     * Highlights the comment row at position in place (no scroll); any earlier highlight is
     * cleared first. A position that holds no comment only clears.
     */
    public static void highlightAt(CommentScroller scroller, int position) {
        scroller.clearHighlight();
        Object item = scroller.isOutOfRange(position) ? null : scroller.indexer.getItem(position);
        if (item instanceof Comment) {
            scroller.indexer.highlightedComment = (Comment) item;
            // The comment is stored first and its row state set second, and rebuildRows runs last
            // so the rebuild sees both changes.
            scroller.indexer.getRowState((Comment) item).backgroundState = HighlightState.HIGHLIGHTED;
            scroller.indexer.rebuildRows();
        }
    }

    /**
     * Lets the highlighted row fade back to plain on its next bind.
     */
    public final void clearHighlight() {
        // Does nothing when no comment is highlighted. Otherwise it drops the reference, marks
        // that row FADED and rebuilds the rows.
        Comment highlighted = this.indexer.highlightedComment;
        if (highlighted != null) {
            this.indexer.highlightedComment = null;
            this.indexer.getRowState(highlighted).backgroundState = HighlightState.FADED;
            this.indexer.rebuildRows();
        }
    }

    /** The same as getChildOrCreateView. */
    public final android.view.View getItemView(int position) {
        return getChildOrCreateView(position);
    }

    /** The same as scrollToPositionFromTop. */
    public final void scrollToPosition(int position, int offset, boolean smooth) {
        scrollToPositionFromTop(position, offset, smooth);
    }
}
