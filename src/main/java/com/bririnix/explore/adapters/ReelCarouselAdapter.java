/*
 * Renders one list row holding a horizontal reel carousel for a sectioned list adapter. The row's
 * model is an ExploreAdapter and its view state is a CarouselScrollState. getView sets up the
 * RecyclerView once for each new row view and keeps it in a CarouselViewTag. Every call then
 * attaches the model adapter and swaps in a scroll listener that records the position into this
 * row's state. It also restores that position and, when the reel viewer is waiting, starts its
 * opening animation from this carousel. One view type is declared, and buildViewTypes and
 * getViewTypeCount must stay in step.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.prefetch.RecyclerPreloadController;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

public final class ReelCarouselAdapter extends SectionAdapterBase {
    private final ExploreCarouselListener listener;
    private final AnalyticsSession analytics;
    private final Context context;
    private final ReelViewerAnimator reelsViewer;
    private final UserSession userSession;

    public ReelCarouselAdapter(Context context, ReelViewerAnimator reelViewerAnimator, UserSession userSession, ExploreCarouselListener listener, AnalyticsSession analyticsSession) {
        this.context = context;
        this.reelsViewer = reelViewerAnimator;
        this.userSession = userSession;
        this.listener = listener;
        this.analytics = analyticsSession;
    }

    /**
     * The model must be an ExploreAdapter and the view state a CarouselScrollState; any other
     * types fail when cast.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object model, Object viewState) {
        // Only a new row view is inflated and set up. A recycled view already carries its tag,
        // layout manager and decoration, and adding them again would stack a second decoration.
        if (view == null) {
            Context context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.layout_portrait_reel_carousel, viewGroup, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setBackground(context.getResources().getDrawable(ThemeUtils.getResourceId(context, R.attr.defaultActionBarBackground)));
            // Horizontal, not reversed. The scroll listener relies on this being a
            // LinearLayoutManager.
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The decoration pads only the first item; see ReelItemSpacingDecoration.
            recyclerView.addItemDecoration(new ReelItemSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator)));
            view.setPadding(0, 0, 0, 0);
            view.setTag(new CarouselViewTag(recyclerView));
        }
        CarouselViewTag carouselViewTag = (CarouselViewTag) view.getTag();
        UserSession userSession = this.userSession;
        ExploreAdapter exploreAdapter = (ExploreAdapter) model;
        CarouselScrollState carouselScrollState = (CarouselScrollState) viewState;
        ReelViewerAnimator reelViewerAnimator = this.reelsViewer;
        AnalyticsSession analyticsSession = this.analytics;
        // setAdapter makes the RecyclerView drop its views and lay out again, so it is called only
        // when the adapter changes.
        if (!exploreAdapter.equals(carouselViewTag.recyclerView.getAdapter())) {
            carouselViewTag.recyclerView.setAdapter(exploreAdapter);
        }
        // The preload controller is made once per row view and kept on its tag for later binds.
        if (carouselViewTag.reelsAdapter == null) {
            carouselViewTag.reelsAdapter = new RecyclerPreloadController(carouselViewTag.recyclerView, userSession, analyticsSession, 0, null);
        }
        // The last listener is stored as a view tag under R.id.recycler_view. Removing it first
        // leaves exactly one listener from this method, so a recycled row stops writing into
        // another row's scroll state.
        RecyclerView.OnScrollListener previousScrollListener = (RecyclerView.OnScrollListener) carouselViewTag.recyclerView.getTag(R.id.recycler_view);
        if (previousScrollListener != null) {
            carouselViewTag.recyclerView.removeOnScrollListener(previousScrollListener);
        }
        ReelCarouselScrollListener scrollListener = new ReelCarouselScrollListener(carouselScrollState);
        carouselViewTag.recyclerView.addOnScrollListener(scrollListener);
        carouselViewTag.recyclerView.setTag(R.id.recycler_view, scrollListener);
        // Restores the saved position. A value of 0 scrolls smoothly back to the start; any other
        // value, such as 3, jumps straight to that item.
        int position = carouselScrollState.lastVisiblePosition;
        if (position == 0) {
            carouselViewTag.recyclerView.smoothScrollToPosition(0);
        } else {
            carouselViewTag.recyclerView.scrollToPosition(position);
        }
        // The reel viewer's opening animation is started from this carousel only while the viewer
        // is in PENDING_ANIMATION.
        boolean pendingAnimation = reelViewerAnimator.state == ReelViewerState.PENDING_ANIMATION;
        if (pendingAnimation) {
            reelViewerAnimator.animateFromRecycler(carouselViewTag.recyclerView, null, FeedSource.EXPLORE);
        }
        return view;
    }

    /**
     * Each row adds the single view type 0, which matches getViewTypeCount returning 1.
     */
    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object viewState) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
