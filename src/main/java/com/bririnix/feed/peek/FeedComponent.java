package com.bririnix.feed.peek;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.presenters.FeedPresenter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.save.popout.SavePopoutBinder;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * The feed parts of one list screen, put together by FeedComponentFactory: it hands the screen's
 * adapter the autoplay and the row listener of its media rows, and the screen registers it as one
 * lifecycle listener, which it hands on to the autoplay, zoom and save-popout parts, and as
 * one scroll listener, on which it plays videos and walks the visible rows for the presenters'
 * impressions and views.
 */
public final class FeedComponent extends LifecycleListenerSet implements AbsListView.OnScrollListener {
    public final UserSession session;
    public final BaseListFragment fragment;
    public final CommentAdapterCallback adapter;
    public final SponsoredInfo module;
    public final VideoAutoplayController autoplayController;
    public final MediaViewPresenter mediaPresenter;
    public final List<FeedPresenter> presenters;
    public final Object headerBinder;
    public final Object footerBinder;
    public final CardStateFactory cardStateFactory;
    public final ZoomController zoomController;
    public final Object watchAndMore;
    public final SavePopoutBinder savePopout;
    public final Object sponsoredActionHandler;
    public final FeedRowListener rowListener;
    public final User user;
    public final SponsoredInfo sponsoredInfo;
    public final CommentRenderCache commentCache;
    public final boolean showsFeedHeader;
    private ImpressionController impressions;

    public FeedComponent(UserSession session, BaseListFragment fragment, CommentAdapterCallback adapter, SponsoredInfo module,
                         VideoAutoplayController autoplayController, MediaViewPresenter mediaPresenter, List<FeedPresenter> presenters,
                         Object headerBinder, Object footerBinder, CardStateFactory cardStateFactory, ZoomController zoomController,
                         Object watchAndMore, SavePopoutBinder savePopout, Object sponsoredActionHandler, FeedRowListener rowListener,
                         User user, SponsoredInfo sponsoredInfo, CommentRenderCache commentCache, boolean showsFeedHeader) {
        this.session = session;
        this.fragment = fragment;
        this.adapter = adapter;
        this.module = module;
        this.autoplayController = autoplayController;
        this.mediaPresenter = mediaPresenter;
        this.presenters = presenters;
        this.headerBinder = headerBinder;
        this.footerBinder = footerBinder;
        this.cardStateFactory = cardStateFactory;
        this.zoomController = zoomController;
        this.watchAndMore = watchAndMore;
        this.savePopout = savePopout;
        this.sponsoredActionHandler = sponsoredActionHandler;
        this.rowListener = rowListener;
        this.user = user;
        this.sponsoredInfo = sponsoredInfo;
        this.commentCache = commentCache;
        this.showsFeedHeader = showsFeedHeader;
        add(autoplayController);
        add(zoomController);
        add(savePopout);
        // The adapter's media rows play their videos through the autoplay and hand their taps to
        // the row listener.
        adapter.setAutoplayController(autoplayController);
        adapter.setRowListener(rowListener);
    }

    // The main feed's names for the lifecycle calls (MainFeedFragment).

    /** The fragment is created. */
    public final void init() {
        onCreate();
    }

    /** The fragment's view is made: the autoplay binds to the screen's list views. */
    public final void bindView(View view) {
        this.autoplayController.bindViews(view);
    }

    /** The feed is on screen. */
    public final void startTracking() {
        onResume();
    }

    /** The feed left the screen. */
    public final void stopTracking() {
        onPause();
    }

    public final void unbindView() {
        onDestroyView();
    }

    public final void destroy() {
        onDestroy();
    }

    /** The list exists from here on: its visible rows are walked for the presenters. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.impressions = new ImpressionController(this.fragment, this.adapter, this.presenters.toArray(new ImpressionBinder[0]));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.impressions != null) {
            this.impressions.update();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.impressions = null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.autoplayController.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (this.impressions != null) {
            this.impressions.update();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.autoplayController.onScrollStateChanged(view, scrollState);
    }
}
