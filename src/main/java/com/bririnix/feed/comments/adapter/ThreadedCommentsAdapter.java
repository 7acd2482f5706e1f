/*
 * Builds the rows of a threaded comments screen: an optional media row, a ranking toggle, a
 * comment-count header, load-more rows, comments each followed by reply paging rows, an inline
 * composer and their visible replies, and a sponsored CTA. bindFeedItem copies the item's state,
 * keeping the FeedItemViewState while an equal item is rebound, and then calls rebuildRows.
 * rebuildRows clears all models and re-adds them. The public fields displayMode, repliesExpanded
 * and layoutOptions change the layout only on the next rebuild. Row states are cached per comment
 * id and their flags are reset on every bind, and bound is set on each rebuild until clearBound
 * resets it.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;

import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.comments.model.CommentPreviewMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.comments.thread.FragmentHolder;
import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.comments.thread.RankingToggleHandler;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.ComposerVisibility;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.model.SponsoredPosition;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.business.ui.BusinessHeaderAdapter;
import com.dalnera.business.ui.BusinessHeaderDelegate;
import com.dalnera.business.ui.BusinessHeaderModel;
import com.dalnera.business.ui.BusinessHeaderType;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.DividerAdapter;
import com.dalnera.ui.listview.DividerStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThreadedCommentsAdapter extends BaseCommentsAdapter implements CommentAdapterCallback {
    /**
     * Preview comments that pass filterVisibleComments; the inherited visibleComments is a
     * different collection, used only to set the selected flag.
     */
    public final List<Comment> visibleComments2 = new ArrayList<>();
    public FeedItem feedItem;
    /**
     * NONE shows the pinned comment; COMPRESSED adds a media row through replyBinder; FULL adds a
     * feed row and a divider, and it can suppress every comment row.
     */
    public CommentPreviewMode displayMode = CommentPreviewMode.NONE;
    /**
     * When true and the page has comments, the page is bound in reverse before the top load-more
     * row instead of after the bottom one.
     */
    public boolean repliesExpanded = false;
    /**
     * rankingEnabled adds the ranking toggle row; the supplier reads this field at call time, so
     * it follows reassignments.
     */
    public SortOrderState layoutOptions = SortOrderState.DEFAULT;
    /** The sort order the thread is loaded in now: the toggle's choice, else the page's. */
    public final java.util.function.Supplier<CommentSortOrder> sortOrderProvider = () -> this.layoutOptions.getSortOrder();
    private final BusinessHeaderAdapter headerBinder;
    private final CommentAdapter commentBinder;
    private final RepliesRowAdapter composerBinder;
    private final LoadMoreAdapter topLoadMore;
    private final LoadMoreController topLoadMoreState;
    private final LoadMoreAdapter bottomLoadMore;
    private final LoadMoreController bottomLoadMoreState;
    /**
     * While it is loading and the loading experiment is on, its single row replaces the header,
     * comments, load-more and CTA rows.
     */
    private final LoadMoreAdapter sponsoredLoadMore;
    private final LoadMoreController sponsoredLoadMoreState;
    private final CtaEmptyAdapter sponsoredBinder;
    private final SmallMediaRowAdapter replyBinder;
    private final ReplyToRowAdapter footerBinder;
    private final FeedAdapter feedBinder;
    private final RankingToggleAdapter moreBinder;
    private final DividerAdapter dividerBinder;
    /**
     * Drawn only when displayMode is NONE.
     */
    private Comment pinnedComment;
    /**
     * Null until the first bind, and recreated only when a non-equal feed item is bound.
     */
    private FeedItemViewState headerState;
    private int position;
    private int sponsorPosition;
    private boolean showHeader;
    private boolean showFooter;
    /**
     * Copied into each row's showReply flag.
     */
    private boolean allowReplies;
    private Integer commentCount;
    private boolean bound;
    private String mediaCode;

    /**
     * The three LoadMoreController arguments serve as the models of the top, bottom and sponsored
     * load-more rows.
     */
    public ThreadedCommentsAdapter(Context context,
                                   SponsoredInfo sponsoredInfo,
                                   UserSession userSession,
                                   LoadMoreController topLoadMoreState,
                                   LoadMoreController bottomLoadMoreState,
                                   CommentActionListener viewerState,
                                   BusinessHeaderDelegate headerState,
                                   LoadMoreHandler loadMoreHandler,
                                   CommentRenderCache renderCache,
                                   FragmentHolder fragmentHolder,
                                   ViewpointAction itemSpecListener,
                                   RankingToggleHandler rankingToggleHandler,
                                   LoadMoreController sponsoredLoadMoreState) {
        super(context);
        headerBinder = new BusinessHeaderAdapter(headerState);
        commentBinder = new CommentAdapter(context, viewerState, true, renderCache, itemSpecListener);
        sponsoredBinder = new CtaEmptyAdapter(context);
        composerBinder = new RepliesRowAdapter(context, loadMoreHandler);
        topLoadMore = new LoadMoreAdapter(context);
        this.topLoadMoreState = topLoadMoreState;
        bottomLoadMore = new LoadMoreAdapter(context);
        this.bottomLoadMoreState = bottomLoadMoreState;
        sponsoredLoadMore = new LoadMoreAdapter(context);
        this.sponsoredLoadMoreState = sponsoredLoadMoreState;
        replyBinder = new SmallMediaRowAdapter(context, fragmentHolder, renderCache, sponsoredInfo);
        footerBinder = new ReplyToRowAdapter(context, userSession, viewerState);
        feedBinder = new FeedAdapter(context, sponsoredInfo, false, false, false, true, userSession, null);
        moreBinder = new RankingToggleAdapter(context, rankingToggleHandler);
        dividerBinder = new DividerAdapter(context);
// register the row binders
        init(replyBinder, feedBinder, headerBinder, commentBinder,
                composerBinder, sponsoredLoadMore,
                topLoadMore, bottomLoadMore, sponsoredBinder,
                footerBinder, moreBinder, dividerBinder);
    }

    /**
     * On a miss it creates a state and stores it in rowStateCache under the comment id, so later
     * lookups return the same object.
     */
    @Override
    public final CommentRowState getRowState(Comment comment) {
        String cid = comment.id;
        CommentRowState state = rowStateCache.get(cid);
        if (state == null) {
            state = new CommentRowState();
            rowStateCache.put(comment.id, state);
        }
        return state;
    }

    /** Rebuilds the rows from the media (after the media changed). */
    public final void refresh() {
        rebuildRows();
    }

    /** The row state of a comment (= getRowState). */
    public final CommentRowState getRow(Comment comment) {
        return getRowState(comment);
    }

    /** Rebuilds the rows after the thread's comments changed. */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * On the first bind this.feedItem is null, so the equality check fails and a view state is
     * always created.
     */
    public final void bindFeedItem(FeedItem feedItem, int position, int sponsorPosition) {
// only recreate the view state when the item changes
        if (!feedItem.equals(this.feedItem)) {
            this.feedItem = feedItem;
            headerState = new FeedItemViewState(this.feedItem);
            // selectedIndex and source are set only when the state is created, so rebinding an
            // equal item keeps any later changes to headerState.
            headerState.selectedIndex = 0;
            headerState.source = FeedSource.COMMENTS_VIEW;
        }
        this.position = position;
        this.sponsorPosition = sponsorPosition;
        showHeader = feedItem.commentThread.hasOlder;
        showFooter = feedItem.commentThread.hasNewer;
        allowReplies = feedItem.allowsReplies();
// handle pinned comment
        if (feedItem.hasPinnedComment()) {
            pinnedComment = feedItem.pinnedComment;
        } else {
            pinnedComment = null;
        }
        commentCount = feedItem.getCommentCount();
        mediaCode = feedItem.mediaCode;
        visibleComments2.clear();
        List<Comment> comments = feedItem.getPreviewComments().comments;
        // Only comments that pass filterVisibleComments enter visibleComments2.
        visibleComments2.addAll(BaseCommentsAdapter.filterVisibleComments(comments));
        rebuildRows();
    }

    @Override
    public final void setAutoplayController(VideoAutoplayController presenter) {
        // The autoplay controller is handed only to the feed row binder used in FULL mode.
        feedBinder.presenter = presenter;
    }

    @Override
    public final void setRowListener(FeedRowListener listener) {
        feedBinder.initBinders(listener);
    }

    /**
     * When reversed is set, rows are taken from the end, so three comments are bound as indices 2,
     * 1, 0. Each comment row is followed, if it has replies, by a paging row, the composer, its
     * visible replies and an optional More row.
     */
    private void bindComments(List<Comment> comments, boolean reversed, boolean highlightLastVisibleComment) {
        int len = comments.size();
        for (int i = 0; i < len; i++) {
            Comment comment = comments.get(reversed ? len - i - 1 : i);
            CommentRowState rowState = getRowState(comment);
            rowState.selected = visibleComments.contains(comment);
            rowState.highlighted = isLastComment(comments, comment, highlightLastVisibleComment);
            // Thread rows never show a divider; only the pinned row sets one.
            rowState.dividerVisible = false;
            rowState.showReply = allowReplies;
            addModel(comment, rowState, commentBinder);
            if (comment.replyCount > 0) {
                List<Comment> replies = BaseCommentsAdapter.filterVisibleComments(Collections.unmodifiableList(comment.getReplyThread().replies));
                boolean emptyReplies = replies.isEmpty();
                boolean hasMultipleReplies = replies.size() > 1;
// bind the replies row
                if (comment.getReplyThread().hasPrevious) {
                    if (comment.getReplyThread().hasMore || !emptyReplies) {
                        addModel(comment, RepliesLoadState.Previous, composerBinder);
                    } else {
                        addModel(comment, RepliesLoadState.Initial, composerBinder);
                    }
                } else if (hasMultipleReplies) {
                    addModel(comment, RepliesLoadState.Hide, composerBinder);
                }
                // The composer sits between the paging row and the replies.
                bindComposerFor(comment);
                if (!replies.isEmpty()) {
                    for (Comment reply : replies) {
                        CommentRowState rs = getRowState(reply);
                        rs.selected = visibleComments.contains(reply);
                        // Lastness is judged against the outer comment list, not the reply list.
                        rs.highlighted = isLastComment(comments, reply, highlightLastVisibleComment);
                        rs.showReply = allowReplies;
                        rs.dividerVisible = false;
                        addModel(reply, rs, commentBinder);
                    }
                }
// show more
                if (comment.getReplyThread().hasMore) {
                    addModel(comment, RepliesLoadState.More, composerBinder);
                }
            } else {
                // Without replies, the composer row follows the comment directly.
                bindComposerFor(comment);
            }
        }
    }

    /**
     * Returns false when the flag is off. Otherwise it looks at the list's final comment: if that
     * has replies, only its last reply counts, not the parent. For [A, B] where B has replies [r1,
     * r2], only r2 returns true.
     */
    private static boolean isLastComment(List<Comment> comments, Comment comment, boolean highlightLastVisibleComment) {
        boolean vm = highlightLastVisibleComment;
        if (vm) {
// only the last reply should be marked as last
// in the case of replies
            Comment p = comments.get(comments.size() - 1);
            if (p.hasReplies()) {
                List<Comment> replies = p.getReplies();
                vm = replies.get(replies.size() - 1).equals(comment);
            } else {
                vm = p.equals(comment);
            }
        }
        return vm;
    }

    @Override
    public final FeedItemViewState getViewState(FeedItem feedItem) {
        return headerState;
    }

    @Override
    public final Comment getTopComment() {
        return getPinnedComment();
    }

    @Override
    public final Comment getPinnedComment() {
        return pinnedComment;
    }

    /**
     * The composer row is added only when the experiment is on, the comment's visibility is Always
     * and the user has not dismissed it.
     */
    private void bindComposerFor(Comment comment) {
        if (AccessExperiments.commentsPermalinkInlineComposerEnabled.get().booleanValue() &&
                comment.composerVisibility == ComposerVisibility.Always && !comment.composerDismissed) {
// show the composer row
            addModel(comment, null, footerBinder);
        }
    }

    @Override
    public final void rebuildRows() {
        // Set before the rows are built, and stays true until clearBound.
        bound = true;
        clearModels();
        if (feedItem != null) {
            feedItem.commentThread.prepare();
            // The media row is added only when a feed item is bound; NONE adds nothing here.
            if (displayMode == CommentPreviewMode.COMPRESSED) {
                addModel(feedItem, headerState, replyBinder);
            } else if (displayMode == CommentPreviewMode.FULL) {
                addModel(feedItem, headerState, feedBinder);
                addItem(DividerStyle.FULL_WIDTH, dividerBinder);
            }
        }
        // Comment rows are skipped only in FULL mode with a non-null headerState whose viewMode is
        // not NONE; FULL with viewMode NONE still shows them.
        if (displayMode != CommentPreviewMode.FULL || headerState == null || headerState.viewMode == FeedItemFlags.NONE) {
            if (displayMode == CommentPreviewMode.NONE && pinnedComment != null) {
                CommentRowState rowState = getRowState(pinnedComment);
                rowState.selected = visibleComments.contains(pinnedComment);
                rowState.highlighted = visibleComments2.isEmpty();
                rowState.dividerVisible = true;
                rowState.showReply = allowReplies;
                addModel(pinnedComment, rowState, commentBinder);
            }
            if (layoutOptions.rankingEnabled) {
                addModel(feedItem, layoutOptions, moreBinder);
            }
            // Under the experiment, a loading sponsored controller shows only its loading row in
            // place of everything below.
            if (AccessExperiments.commentsRankingToggleShowLoading.get().booleanValue() && sponsoredLoadMoreState.isLoading()) {
                addModel(sponsoredLoadMoreState, null, sponsoredLoadMore);
            } else {
                if (commentCount != null && commentCount > 0) {
                    addModel(
                            new BusinessHeaderModel(BusinessHeaderType.COMMENTS, commentCount, mediaCode),
                            null,
                            headerBinder);
                }
                // This expanded path binds the page in reverse with no highlight, ahead of the top
                // load-more row.
                if (hasComments() && repliesExpanded) {
// bind all items, flat
                    List<Comment> comments = feedItem.commentThread.getPage().comments;
                    bindComments(comments, true, false);
                }
                if (showHeader) {
                    addModel(topLoadMoreState, null, topLoadMore);
                }
// bind all visible comments
                bindComments(visibleComments2, false, !hasComments() || repliesExpanded);
                if (showFooter) {
                    addItem(bottomLoadMoreState, bottomLoadMore);
                }
                // In the collapsed layout the page follows the bottom load-more row, and its last
                // comment is highlighted.
                if (hasComments() && !repliesExpanded) {
// bind the rest
                    List<Comment> comments = feedItem.commentThread.getPage().comments;
                    bindComments(comments, false, true);
                }
// sponsored CTA row
                if (SponsoredUtils.shouldShowCta(feedItem, sponsorPosition)) {
                    addModel(feedItem, new SponsoredPosition(position, sponsorPosition), sponsoredBinder);
                }
            }
        }

// trigger notification of adapter update
        notifyUpdate();
    }

    @Override
    public final boolean isBound() {
        return bound;
    }

    @Override
    public final void clearBound() {
        bound = false;
    }

    @Override
    public final void onDataChanged() {
        rebuildRows();
    }

    /**
     * Returns the index of the first row whose item is a Comment other than the pinned one,
     * getCount() when there is none, and 0 for an empty adapter. For rows [header, pinned, A], it
     * returns 2.
     */
    public final int findFirstCommentIndex() {
        int result = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof Comment && !getItem(i).equals(pinnedComment)) {
                result = i;
                break;
            } else {
                result = getCount();
            }
        }
        return result;
    }

    /**
     * False when no item is bound or the current page has no comments.
     */
    private boolean hasComments() {
        return feedItem != null &&
                feedItem.commentThread.getPage().comments.size() > 0;
    }
}
