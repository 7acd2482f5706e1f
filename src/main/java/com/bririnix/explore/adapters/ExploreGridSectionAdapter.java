/*
 * Tracks impressions for explore grid rows, where each row is a GridSection of items in one of a
 * few layouts, read from the wrapped ExploreHost. bindItem keys each row by its items' ids joined
 * with underscores and passes the row's visibility count. onImpression maps every item to a grid
 * row and column, and the callback fires only for ids not yet in seenIds. onImpressionEnd reports
 * media to analytics and marks channels as shown when ImpressionChecker allows. seenIds comes from
 * the caller, so any other holder of that set sees the ids added here.
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.grid.model.GridSectionLayoutType;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.service.session.UserSession;

import java.util.Set;

public final class ExploreGridSectionAdapter extends EndlessAdapter {
    private final ExploreHost adapter;
    private final AnalyticsSession analyticsSession;
    private final BaseListFragment fragment;
    private final ChannelListener callbacks;
    private final Set<String> seenIds;
    private final UserSession userSession;

    public ExploreGridSectionAdapter(BaseListFragment fragment, ExploreHost adapter, UserSession userSession, AnalyticsSession analyticsSession, ChannelListener callbacks, Set<String> seenIds) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.userSession = userSession;
        this.analyticsSession = analyticsSession;
        this.callbacks = callbacks;
        this.seenIds = seenIds;
    }

    @Override
    public final Class<GridSection> getItemClass() {
        return GridSection.class;
    }

    /**
     * Media items go to the analytics session when there is one and are keyed by media id. Channel
     * items are keyed by buildKey and their impression count rises on each call. Video carousel and
     * reels items are keyed by their own ids; other types are skipped. Callbacks fire only the first
     * time an id enters the shared seenIds set.
     */
    private void logItemImpression(GridItem item, int row, int column) {
        String id;
        if (item.type == GridItemType.MEDIA) {
            FeedItem media = (FeedItem) item.payload;
            if (this.analyticsSession != null) {
                MediaDimensions dimens = media.getDimensions(this.fragment.getContext());
                this.analyticsSession.onMediaVisible(media, dimens.width, dimens.height);
            }
            id = media.id;
        } else if (item.type == GridItemType.CHANNEL) {
            Channel channel = (Channel) item.payload;
            this.adapter.getImpressionState(channel).impressionCount++;
            id = channel.buildKey();
        } else if (item.type == GridItemType.VIDEO_CAROUSEL || item.type == GridItemType.REELS) {
            id = item.getId();
        } else {
            return;
        }
        if (!this.seenIds.contains(id)) {
            this.seenIds.add(id);
            this.callbacks.onItemChanged(item, row, column);
        }
    }

    @Override
    public final void bindItem(BindableHolder holder, int position) {
        GridSection section = (GridSection) this.adapter.getItem(position);
        // Visibility info is looked up by the decimal string of the section id's hash code, not by
        // the id itself, so whatever stores it must use the same key.
        FeedItemInfo itemInfo = this.adapter.getItemInfo(String.valueOf(section.sectionId.hashCode()));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < section.size(); i++) {
            if (i != 0) {
                sb.append("_");
            }
            GridItem item = section.itemAt(i);
            // Item types not listed keep id null, which StringBuilder appends as the text null; a
            // channel, a media and an unlisted item give channelKey_mediaId_null.
            String id = null;
            switch (item.type) {
                case CHANNEL:
                    id = item.channel.buildKey();
                    break;
                case MEDIA:
                    id = item.media.id;
                    break;
                case VIDEO_CAROUSEL:
                    id = item.carousel.getId();
                    break;
                case REELS:
                    id = item.reel.id;
                    break;
                default:
                    break;
            }
            sb.append(id);
        }
        // The key changes whenever the row's items or their order change.
        holder.bind(sb.toString(), section, itemInfo.count);
    }

    @Override
    public final void onImpressionEnd(Object section) {
        GridSection gridSection = (GridSection) section;
        for (int i = 0; i < gridSection.size(); i++) {
            GridItem item = gridSection.itemAt(i);
            // Media ends are reported to analytics only when a session exists. A channel is marked
            // shown and passed to onLoaded once it is eligible, and since eligibility needs
            // wasShown false, this happens at most once per channel.
            if (item.type == GridItemType.MEDIA && this.analyticsSession != null) {
                FeedItem media = (FeedItem) item.payload;
                this.analyticsSession.onMediaSelected(this.fragment.getContext(), media, false);
            } else if (item.type == GridItemType.CHANNEL) {
                Channel channel = (Channel) item.payload;
                ImpressionState impressionState = this.adapter.getImpressionState(channel);
                if (ImpressionChecker.isEligibleForImpression(this.userSession, impressionState)) {
                    impressionState.wasShown = true;
                    this.callbacks.onLoaded(channel);
                }
            }
        }
    }

    @Override
    public final void onImpression(Object section, int row) {
        GridSection gridSection = (GridSection) section;
        // In a three-across row, item i is logged in column i of the given row. In the 2x2
        // layouts, each item's row offset is added to the row and its column comes from the
        // section, so an item with offset 1 on row 5 logs row 6. Any other layout throws.
        GridSectionLayoutType layoutType = gridSection.layoutType;
        switch (layoutType) {
            case THREE_1X1_ROW:
                for (int col = 0; col < gridSection.size(); col++) {
                    logItemImpression(gridSection.itemAt(col), row, col);
                }
                break;
            case LEFT_ALIGNED_2X2:
            case RIGHT_ALIGNED_2x2:
                for (int i = 0; i < gridSection.size(); i++) {
                    int itemRow = gridSection.rowOffset(i) + row;
                    int colIndex = gridSection.columnAt(i);
                    logItemImpression(gridSection.itemAt(i), itemRow, colIndex);
                }
                break;
            default:
                throw new UnsupportedOperationException("Unknown DiscoveryGridSectionLayoutType");
        }
    }
}
