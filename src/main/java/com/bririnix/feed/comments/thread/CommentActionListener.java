/*
 * Receives the results of comment page loads and applies them to the thread fragment. After a
 * failed initial load it ends the perf marker, shows the error state if the view still exists, and
 * resets the sort state. After a successful initial load it copies the page's display, expansion
 * and sort settings onto the adapter and fragment and rebinds the feed item. It then scrolls to
 * the top, to a target comment (which it highlights), or to the last row. Older-page loads rebind
 * while saving and restoring the list position, and any other mode just rebinds.
 */
package com.bririnix.feed.comments.thread;

import android.text.TextUtils;

import com.bririnix.feed.comments.adapter.BaseCommentsAdapter;
import com.bririnix.feed.comments.adapter.HighlightState;
import com.bririnix.feed.comments.adapter.PendingUpdateTask;
import com.bririnix.feed.comments.adapter.SortOrderState;
import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.comments.api.CommentsListener;
import com.bririnix.feed.comments.api.CommentsPage;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentPreviewMode;
import com.bririnix.feed.comments.scroll.CommentScroller;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.common.analytics.perf.quicklog.QuickPerfLogger;
import com.dalnera.ui.listview.ListPositionHelper;
import com.dalnera.ui.listview.ListPosition;

final class CommentActionListener
    implements CommentsListener
{

    final CommentThreadFragment fragment;

    CommentActionListener(CommentThreadFragment threadFragment)
    {
        fragment = threadFragment;
    }

    @Override
    public final void onFailure(int loadType)
    {
        // Only a failed initial load is handled; failures of other load modes leave the screen
        // unchanged.
        if (loadType == CommentLoadMode.INITIAL)
        {
            QuickPerfLogger.instance.markerEnd(16646145, (short)3);
            // The view and list may be gone by the time the callback arrives, so the error state
            // is shown only while both exist.
            if (fragment.getView() != null && fragment.getListView() != null)
            {
                fragment.loadingStateController.showError();
            }
            fragment.adapter.layoutOptions = SortOrderState.DEFAULT;
        }
    }

    @Override
    public final void onLoaded(int loadType, CommentsPage page)
    {
        // With comments disabled the page is not applied; the composer is put in its loading state
        // and refreshed instead.
        if (fragment.media.commentsDisabled)
        {
            fragment.composerController.loadingView.setLoading(true);
            fragment.composerController.refresh();
        } else
        {
            if (loadType == CommentLoadMode.INITIAL)
            {
                QuickPerfLogger.instance.markerPoint(16646145, (short)441);
                fragment.media.commentThread.loadState.markLoaded();
                CommentThreadFragment threadFragment = fragment;
                boolean startAtTop;
                // Starts at the top if the fragment already asked for it, or if the page asks for
                // it and there is no target comment id. E.g. initAtTop false, page.initiateAtTop
                // true and targetCommentId "abc" give false, so the list later scrolls to that
                // comment.
                if (!threadFragment.initAtTop && (!page.initiateAtTop || !TextUtils.isEmpty(threadFragment.targetCommentId)))
                {
                    startAtTop = false;
                } else
                {
                    startAtTop = true;
                }
                threadFragment.initAtTop = startAtTop;
                ThreadedCommentsAdapter threadedAdapter = threadFragment.adapter;
                threadedAdapter.displayMode = page.headerDisplay;
                // Rows are rebuilt right after the new displayMode is set, so they reflect it.
                threadedAdapter.rebuildRows();
                // The page's insertNewAtTop flag sets both expandedMode and whether replies
                // start expanded.
                fragment.expandedMode = page.insertNewAtTop;
                fragment.adapter.repliesExpanded = fragment.expandedMode;
                // The sort state is replaced with the order returned by the server; a failed
                // initial load resets it to DEFAULT instead.
                fragment.adapter.layoutOptions = new SortOrderState(page.sortOrder);
                // Share is enabled for every display mode except FULL, and the action bar is
                // refreshed afterwards so it can reflect the change.
                fragment.shareEnabled = page.headerDisplay != CommentPreviewMode.FULL;
                if (fragment.isAdded())
                {
                    ((ActionBarProvider)fragment.getActivity()).getActionBarService().refresh();
                }
                fragment.commentsPreloaded = true;
                QuickPerfLogger.instance.markerEnd(16646145, (short)2);
                boolean isTopComment;
                // Everything below needs the view. If the view is gone, the loaded state stays on
                // the fragment and adapter, and only binding and scrolling are skipped.
                if (fragment.getView() != null)
                {
                    fragment.adapter.bindFeedItem(fragment.media, fragment.feedPosition, fragment.carouselIndex);
                    fragment.loadingStateController.showContent();
                    if (fragment.initAtTop)
                    {
                        // In FULL display the list scrolls to the first row whose view carries a
                        // UfiViewHolder tag, offset by mediaHeaderOffset; other modes scroll
                        // straight to the top.
                        if (fragment.adapter.displayMode == CommentPreviewMode.FULL)
                        {
                            CommentScroller scroller = fragment.commentHighlighter;
                            int j = 0;
                            // Linear search over every row; j ends as -1 when no row matches. No
                            // scroll happens for j of 0 or -1, since the row is then already first
                            // or absent.
                            do
                            {
                                if (j >= scroller.indexer.getCount())
                                {
                                    j = -1;
                                    break;
                                }
                                if (scroller.getItemView(j).getTag() instanceof UfiViewHolder)
                                {
                                    break;
                                }
                                j++;
                            } while (true);
                            if (j > 0)
                            {
                                CommentScroller.scrollToTopOffset(scroller, j, scroller.mediaHeaderOffset);
                                return;
                            }
                        } else
                        {
                            fragment.commentHighlighter.scrollToTop();
                            return;
                        }
                    } else
                    {
                        // findPosition gives -1 when the target comment is not among the rows, and
                        // that case falls back to scrolling to the last row.
                        int k = fragment.adapter.findPosition(fragment.targetCommentId);
                        if (k != -1)
                        {
                            CommentScroller scroller = fragment.commentHighlighter;
                            if (scroller.scrollListener != null)
                            {
                                // The scroll listener is notified before the programmatic scroll
                                // starts.
                                scroller.scrollListener.onScrollReady();
                            }
                            scroller.scrollToPosition(k, scroller.commentTopOffset, false);
                            // The row at k may not be a Comment, in which case nothing is
                            // highlighted.
                            Object row = scroller.indexer.getItem(k);
                            Comment comment;
                            if (row instanceof Comment)
                            {
                                comment = (Comment)row;
                            } else
                            {
                                comment = null;
                            }
                            if (comment != null)
                            {
                                BaseCommentsAdapter indexer = scroller.indexer;
                                if (indexer.getTopComment() != null && indexer.getTopComment().matchesId(comment.id))
                                {
                                    isTopComment = true;
                                } else
                                {
                                    isTopComment = false;
                                }
                                // The top comment is not highlighted. Any other target becomes
                                // focusedComment, its row background is set to HIGHLIGHTED, and a
                                // PendingUpdateTask is posted to the adapter's handler with a 1000
                                // ms delay.
                                if (!isTopComment)
                                {
                                    BaseCommentsAdapter commentsAdapter = scroller.indexer;
                                    commentsAdapter.focusedComment = comment;
                                    commentsAdapter.getRowState(commentsAdapter.focusedComment).backgroundState = HighlightState.HIGHLIGHTED;
                                    commentsAdapter.rebuildRows();
                                    if (1000L > 0L)
                                    {
                                        com.facebook.tools.dextr.runtime.a.e.b(commentsAdapter.handler, new PendingUpdateTask(commentsAdapter), 1000L, -1646632716);
                                        return;
                                    }
                                }
                            }
                        } else
                        {
                            CommentScroller scroller = fragment.commentHighlighter;
                            // Fallback when the target is missing: scroll to index count - 1, e.g.
                            // 25 rows scroll to index 24.
                            CommentScroller.scrollToCommentIndex(scroller, scroller.indexer.getCount() - 1, 0);
                            return;
                        }
                    }
                }
            } else
            if (loadType == CommentLoadMode.OLDER)
            {
                CommentThreadFragment threadFragment = fragment;
                if (threadFragment.getView() != null)
                {
                    // The position is saved against the row count and first comment index from
                    // before the bind and restored against the new ones, so the visible rows stay
                    // in place when the row count changes.
                    ListPosition savedPosition = ListPositionHelper.save(threadFragment.getListView(), threadFragment.adapter.getCount(), threadFragment.adapter.findFirstCommentIndex());
                    threadFragment.adapter.bindFeedItem(threadFragment.media, threadFragment.feedPosition, threadFragment.carouselIndex);
                    ListPositionHelper.restore(threadFragment.getListView(), threadFragment.adapter.getCount(), threadFragment.adapter.findFirstCommentIndex(), savedPosition);
                    return;
                }
            } else
            {
                // Any other load mode only rebinds the feed item and leaves the scroll position
                // alone.
                fragment.adapter.bindFeedItem(fragment.media, fragment.feedPosition, fragment.carouselIndex);
                return;
            }
        }
    }
}
