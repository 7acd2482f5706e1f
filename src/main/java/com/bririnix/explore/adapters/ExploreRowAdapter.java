/*
 * Builds a vertical list with one row per visible media and an optional load-more footer. setItems
 * adds media to feedController and then calls refreshItems. refreshItems clears the rows, applies
 * the filter and gives each visible media a cached BouncyButtonBinder holding its index and
 * display ratio. It then adds the footer when LoadMoreButton.shouldShow allows and refreshes the
 * view. getItemRatio reads the ratio stored by the last refresh, and recycleView detaches a
 * recycled viewer from the scroll controller's listener lists.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.View;

import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.explore.viewer.AudioVideoCoordinator;
import com.bririnix.explore.viewer.SectionProvider;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.common.adapter.CompositeAdapter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreButton;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.singlescrolllistview.ScrollController;
import com.bririnix.explore.viewer.ViewRecycleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExploreRowAdapter extends CompositeAdapter
        implements SectionProvider, ItemRatioProvider, ViewRecycleListener {
    private final ExploreEventViewerAdapter itemAdapter;
    private final LoadMoreViewAdapter footerAdapter;
    /**
     * Lowest display ratio applied in refreshItems; 0 disables it. With 0.8, a media with ratio
     * 0.5 is shown at 0.8 and one at 1.2 keeps 1.2.
     */
    public float minHeight;
    /**
     * Set to true by the first refreshItems and not cleared here.
     */
    public boolean isLoaded;
    public boolean hasItems;
    public final FeedGridAdapter feedController;
    /**
     * One binder per media, reused across refreshes so its state persists while the media stays in
     * the map.
     */
    public final Map<FeedItem, BouncyButtonBinder> viewModelsByMedia;
    public final ExploreFragment sectionHeaders;
    private final MediaFilter feedSource;
    private final ScrollController scrollStateHolder;
    private final LoadMoreController loadMoreModel;

    public ExploreRowAdapter(Context context, UserSession userSession, MediaFilter feedSource,
                             AudioVideoCoordinator videoFactory,
                             ScrollController scrollStateHolder, ExploreFragment sectionHeaders,
                             LoadMoreController footerModel, PreviewStyle previewGrid,
                             AnalyticsSession analyticsSession, CommentRenderCache commentRenderCache) {
        this.feedSource = feedSource;
        this.feedController = new FeedGridAdapter(FeedConfig.CONTEXTUAL,
                new MediaPrefetcher(context, analyticsSession, userSession), previewGrid);
        this.viewModelsByMedia = new HashMap();
        this.scrollStateHolder = scrollStateHolder;
        this.sectionHeaders = sectionHeaders;
        this.loadMoreModel = footerModel;
        this.itemAdapter = new ExploreEventViewerAdapter(context, userSession,
                scrollStateHolder, videoFactory, sectionHeaders, analyticsSession, commentRenderCache);
        this.footerAdapter = new LoadMoreViewAdapter();
        init(this.itemAdapter, this.footerAdapter);
    }

    @Override
    public final float getItemRatio(int position) {
        float ratio;
        Object item = this.getItem(position);
        if (item instanceof FeedItem) {
            ratio = this.getSection((FeedItem) item).scale;
        } else if (item instanceof LoadMoreController) {
            ratio = 1.0F;
        } else {
            throw new UnsupportedOperationException("Unhandled item type");
        }

        return ratio;
    }

    @Override
    public final void recycleView(View view) {
        if(view.getTag() instanceof ImmersiveViewer) {
            ImmersiveViewer viewer = (ImmersiveViewer)view.getTag();
            this.scrollStateHolder.positionListeners.remove(viewer);
            this.scrollStateHolder.animationListeners.remove(viewer);
            this.scrollStateHolder.pageListeners.remove(viewer);
        }
    }

    public final void setItems(List<FeedItem> items) {
        this.feedController.addItems(items);
        refreshItems(this);
    }

    @Override
    public final BouncyButtonBinder getSection(FeedItem item) {
        BouncyButtonBinder viewModel = this.viewModelsByMedia.get(item);
        if(viewModel == null) {
            viewModel = new BouncyButtonBinder();
            viewModel.feedItem = FeedSource.EXPLORE_EVENT_VIEWER;
            this.viewModelsByMedia.put(item, viewModel);
        }

        return viewModel;
    }

    /** The item's row state, under the name the viewer's gesture handler uses. */
    public final BouncyButtonBinder getButtonBinder(FeedItem item) {
        return getSection(item);
    }

    public static void refreshItems(ExploreRowAdapter adapter) {
        adapter.isLoaded = true;
        adapter.clear();
        adapter.feedController.applyFilter(adapter.feedSource);
        adapter.hasItems = !adapter.feedController.visibleItems.isEmpty();

        // pressDepth receives the media's index among the visible items, and scale receives its
        // aspect ratio after the minHeight floor.
        for(int i = 0; i < adapter.feedController.visibleItems.size(); ++i) {
            FeedItem media = adapter.feedController.visibleItems.get(i);
            BouncyButtonBinder viewModel = adapter.getSection(media);
            viewModel.pressDepth = i;
            float ratio = media.getAspectRatio();
            if(adapter.minHeight != 0.0F && ratio < adapter.minHeight) {
                ratio = adapter.minHeight;
            }

            viewModel.scale = ratio;
            adapter.addModel(media, viewModel, adapter.itemAdapter);
        }

        // The footer row is added only when LoadMoreButton.shouldShow allows it for the
        // controller.
        if(LoadMoreButton.shouldShow(adapter.loadMoreModel)) {
            adapter.addModel(adapter.loadMoreModel, adapter.footerAdapter);
        }

        adapter.updateListView();
    }
}
