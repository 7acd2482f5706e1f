/*
 * Builds the flat row list for a media item's comment section on top of a sectioned adapter.
 * bindFeedItem copies the item's pinned comment, comment count, paging flags and filtered preview
 * comments into fields, then calls rebuildRows. rebuildRows clears all models and re-adds them in
 * a fixed order: pinned comment, count header, top load-more, preview comments, bottom load-more,
 * the thread page's comments, sponsored CTA. Each model is paired with one of the five binders
 * registered in the constructor. Per-comment row state is cached by comment id, and its selected
 * and highlighted flags are recomputed on every rebuild.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.util.LruCache;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentFilter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredPosition;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.dalnera.business.ui.BusinessHeaderAdapter;
import com.dalnera.business.ui.BusinessHeaderDelegate;
import com.dalnera.business.ui.BusinessHeaderModel;
import com.dalnera.business.ui.BusinessHeaderType;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CommentsAdapter extends SectionedAdapter {
    public final Context context;
    public boolean expanded;
    /**
     * Membership here sets each row's selected flag on the next rebuild; commitPending moves
     * unreadComments into this set.
     */
    public final Set<Comment> readComments = new HashSet<>();
    public final Set<Comment> unreadComments = new HashSet<>();
    public Comment pendingComment;
    public Comment pinnedComment;
    /**
     * Holds at most 100 entries keyed by comment id; once an entry is evicted, getRowState creates
     * a fresh state for that id.
     */
    private final LruCache<String, CommentRowState> rowStates = new LruCache<>(100);
    private final BusinessHeaderAdapter headerBinderSource;
    private final CommentAdapter commentBinder;
    private final CtaEmptyAdapter sponsoredBinder;
    private final LoadMoreAdapter topLoadMore;
    private final LoadMoreController topLoadMoreState;
    private final LoadMoreAdapter bottomLoadMore;
    private final LoadMoreController bottomLoadMoreState;
    /**
     * position and sponsorPosition are only passed to the sponsored CTA check and its
     * SponsoredPosition model.
     */
    private int position;
    private int sponsorPosition;
    /**
     * showHeader adds the top load-more row and counts toward getHeaderCount; showFooter adds the
     * bottom load-more row.
     */
    private boolean showHeader;
    private boolean showFooter;
    /**
     * May be null; the count header row is added only when this is non-null and above zero.
     */
    private Integer commentCount;
    private String mediaCode;
    /**
     * Preview comments that pass CommentFilter.VISIBLE, kept in preview order and refilled on
     * every bind.
     */
    public final List<Comment> visibleComments = new ArrayList<>();
    private FeedItem feedItem;
    /**
     * The two LoadMoreController arguments become the models of the top and bottom load-more rows,
     * each drawn by its own LoadMoreAdapter.
     */
    public CommentsAdapter(Context context,
                           LoadMoreController topLoadMoreState,
                           LoadMoreController bottomLoadMoreState,
                           CommentActionListener viewerState,
                           BusinessHeaderDelegate headerState,
                           CommentRenderCache renderCache,
                           ViewpointAction itemSpecListener) {
        this.context = context;
        headerBinderSource = new BusinessHeaderAdapter(headerState);
        commentBinder = new CommentAdapter(this.context, viewerState, false, renderCache, itemSpecListener);
        sponsoredBinder = new CtaEmptyAdapter(context);
        topLoadMore = new LoadMoreAdapter(context);
        this.topLoadMoreState = topLoadMoreState;
        bottomLoadMore = new LoadMoreAdapter(context);
        this.bottomLoadMoreState = bottomLoadMoreState;
// register the row binders
        init(headerBinderSource, commentBinder, topLoadMore, bottomLoadMore, sponsoredBinder);
    }

    public final void bindFeedItem(FeedItem feedItem, int position, int sponsorPosition) {
        this.feedItem = feedItem;
        this.position = position;
        this.sponsorPosition = sponsorPosition;
        showHeader = feedItem.commentThread.hasOlder;
        showFooter = feedItem.commentThread.hasNewer;
// handle pinned comment
        if (feedItem.hasPinnedComment()) {
            pinnedComment = feedItem.pinnedComment;
        } else {
            pinnedComment = null;
        }
        commentCount = feedItem.getCommentCount();
        mediaCode = feedItem.mediaCode;
        // Cleared before refilling so that rebinding the same item does not duplicate preview
        // rows.
        visibleComments.clear();
        List<Comment> comments = feedItem.getPreviewComments().comments;
        List<Comment> filtered = new ArrayList<>();
        for (Comment comment : comments) {
            if (CommentFilter.VISIBLE.apply(comment)) {
                filtered.add(comment);
            }
        }
        visibleComments.addAll(filtered);
        rebuildRows(this);
    }

    /**
     * Adds one comment row per list entry in list order; when the flag is set, only the final
     * entry is highlighted, so with three comments only index 2 is.
     */
    private void bindComments(List<Comment> comments, boolean highlightLastVisibleComment) {
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            CommentRowState rowState = getRowState(this, comment);
            rowState.selected = readComments.contains(comment);
            rowState.highlighted = highlightLastVisibleComment &&
                    i == comments.size() - 1;
            addModel(comment, rowState, commentBinder);
        }
    }

    /**
     * Returns 0 for the pinned comment, then a preview index offset by getHeaderCount, then a page
     * index offset by the header count plus the preview count, else -1. With pinned and top
     * load-more shown and two previews, page index 0 gives 0 + 2 + 2 = 4. feedItem is read on the
     * page lookup, so bindFeedItem must have run first.
     */
    public final int findPosition(String commentId) {
        if (pinnedComment != null &&
                pinnedComment.id.equals(commentId)) {
            return 0;
        }
        for (int i = 0; i < visibleComments.size(); i++) {
            Comment visibleComment = visibleComments.get(i);
            if (visibleComment.id.equals(commentId)) {
                return i + getHeaderCount();
            }
        }
        List<Comment> sectionItems = feedItem.commentThread.getPage().comments;
        for (int i = 0; i < sectionItems.size(); i++) {
            Comment c = sectionItems.get(i);
            if (c.id.equals(commentId)) {
                return i + getHeaderCount() + visibleComments.size();
            }
        }
        return -1;
    }

    /**
     * Counts the pinned comment and the top load-more row, giving 0, 1 or 2.
     */
    public final int getHeaderCount() {
        return (pinnedComment != null ? 1 : 0) + (showHeader ? 1 : 0);
    }

    /**
     * On a cache miss it creates a state, stores it under the comment id and returns it, so later
     * calls for the same id share one object.
     */
    public static CommentRowState getRowState(CommentsAdapter adapter, Comment comment) {
        CommentRowState state = adapter.rowStates.get(comment.id);
        if (state == null) {
            state = new CommentRowState();
            adapter.rowStates.put(comment.id, state);
        }
        return state;
    }

    /**
     * Selected flags change only on the next rebuild, since this method does not rebuild.
     */
    public final void commitPending() {
        readComments.addAll(unreadComments);
        unreadComments.clear();
    }

    public static void rebuildRows(CommentsAdapter adapter) {
        adapter.clearModels();
        if (adapter.feedItem != null) {
            // prepare runs before any getPage read made during this rebuild.
            adapter.feedItem.commentThread.prepare();
        }
        if (adapter.pinnedComment != null) {
            CommentRowState rowState = getRowState(adapter, adapter.pinnedComment);
            rowState.selected = adapter.readComments.contains(adapter.pinnedComment);
            // The pinned row is highlighted only when there are no visible preview comments.
            rowState.highlighted = adapter.visibleComments.isEmpty();
            adapter.addModel(adapter.pinnedComment, rowState, adapter.commentBinder);
        }
        if (adapter.commentCount != null && adapter.commentCount > 0) {
            adapter.addModel(
                    new BusinessHeaderModel(BusinessHeaderType.COMMENTS, adapter.commentCount, adapter.mediaCode),
                    null,
                    adapter.headerBinderSource);
        }
        if (adapter.showHeader) {
            adapter.addModel(adapter.topLoadMoreState, null, adapter.topLoadMore);
        }
// bind all visible comments
        adapter.bindComments(adapter.visibleComments, !adapter.hasComments());
        if (adapter.showFooter) {
            adapter.addModel(adapter.bottomLoadMoreState, null, adapter.bottomLoadMore);
        }
        // hasComments is false when feedItem is null, so the page is never read without a bound
        // item.
        if (adapter.hasComments()) {
// bind the rest
            List<Comment> comments = adapter.feedItem.commentThread.getPage().comments;
            adapter.bindComments(comments, true);
        }
// sponsored CTA row
        if (SponsoredUtils.shouldShowCta(adapter.feedItem, adapter.sponsorPosition)) {
            adapter.addModel(adapter.feedItem, new SponsoredPosition(adapter.position, adapter.sponsorPosition), adapter.sponsoredBinder);
        }
// trigger notification of adapter update
        adapter.notifyUpdate();
    }

    private boolean hasComments() {
        return feedItem != null &&
                feedItem.commentThread.getPage().comments.size() > 0;
    }

    /**
     * Rebuilds every row from the stored fields instead of only refreshing the views.
     */
    @Override
    public final void notifyDataSetChanged() {
        rebuildRows(this);
    }
}
