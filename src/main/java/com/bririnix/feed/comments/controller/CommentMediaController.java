/*
 * Reuses FeedItemHost's row handling for the media at the top of a comment thread, given the same
 * collaborators a feed uses. Only openComments is overridden, so the thread's composer, passed in
 * at construction, is what that action reaches.
 */
package com.bririnix.feed.comments.controller;

import android.support.v4.app.FragmentManager;

import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;

/**
 * The row listener of the media at the top of a comment thread (CommentThreadFragment): the feed's
 * row actions, except that the media's comment button and caption go to the thread's own composer
 * instead of opening the comments again.
 */
public final class CommentMediaController extends FeedItemHost {
    /**
     * Must not be null, because openComments calls it with no check.
     */
    private final CommentComposerController composer;

    public CommentMediaController(BaseListFragment fragment, FragmentManager fragmentManager, SponsoredInfo module,
                                  CommentAdapterCallback adapter, VideoAutoplayController autoplayController,
                                  HeaderBinder headerBinder, FooterBinder footerBinder,
                                  MediaViewPresenter mediaViewPresenter, CardStateFactory feedState,
                                  ZoomController zoomController, WatchAndMoreController watchAndMore,
                                  UserSession userSession, AnalyticsSession analyticsSession,
                                  TooltipController viewer, CollectionSaveController saveController,
                                  TextLayoutCache textLayoutCache, CommentRenderCache commentRenderCache,
                                  CommentComposerController composer) {
        // The superclass gets null for the collaborators this screen lacks, and true for its
        // boolean argument. Its order differs from this constructor's: userSession comes before
        // analyticsSession, and watchAndMore follows them. A change to either signature needs the
        // mapping checked.
        super(fragment, fragmentManager, module, adapter, autoplayController, headerBinder, footerBinder,
                mediaViewPresenter, feedState, zoomController, userSession, null, analyticsSession,
                watchAndMore, viewer, saveController, null, null, textLayoutCache, commentRenderCache,
                true, null);
        this.composer = composer;
    }

    /** The thread is already open: the composer takes the focus and the keyboard opens. */
    @Override
    public void openComments(FeedItem item, FeedItemViewState state) {
        // The item and state are ignored: whichever media row is tapped, this thread's single
        // composer gets the focus.
        this.composer.focusInput();
    }
}
