package com.bririnix.feed.mediaoptions;

import android.view.View;
import android.widget.ListView;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.presenters.FeedPresenter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.dalnera.base.fragment.BaseListFragment;

/**
 * Tracks the impressions and views of a feed's media rows and hands them to the feed's item
 * callback: an impression starts with onMediaPositionChanged and ends with onMediaSelected, a
 * view starts with onMediaSelectedAt and ends with onMediaRemoved. Rows that hold a media inside
 * another item (suggestions, row items) bind it through bindMedia.
 */
public class MediaViewPresenter extends EndlessAdapter<FeedItem> implements FeedPresenter<FeedItem> {
    private final BaseListFragment fragment;
    private final ManagedFeedAdapter adapter;
    public final FeedItemCallback itemCallback;

    /** The module is the feed's: its impressions are logged by the item callback. */
    public MediaViewPresenter(BaseListFragment fragment, SponsoredInfo sponsoredInfo, ManagedFeedAdapter adapter, FeedItemCallback itemCallback) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.itemCallback = itemCallback;
    }

    @Override
    public Class<FeedItem> getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void bindItem(BindableHolder holder, int position) {
        FeedItem media = (FeedItem) this.adapter.getItem(position);
        bindMedia(media, media, holder, position);
    }

    /**
     * Counts the media as seen and viewed under its id, reporting item to the binder; the row that
     * shows the media's photo also reports how much of it is on screen.
     */
    public void bindMedia(Object item, FeedItem media, BindableHolder holder, int position) {
        if (media == null) {
            return;
        }
        holder.bind(media.id, item, position);
        holder.trackView(media.id, item, position);
        ListView listView = this.fragment.getListViewSafe();
        View row = listView == null ? null : ItemTypeChecker.getViewAt(listView, position);
        if (row != null && row.getTag() instanceof FeedItemHolder && row.getHeight() > 0) {
            int shown = Math.min(row.getBottom(), listView.getHeight()) - Math.max(row.getTop(), 0);
            holder.reportVisibility(item, row, Math.max(0, shown) / (double) row.getHeight());
        }
    }

    /** The media's impression starts, at the size it shows in the list. */
    public void onMediaVisible(FeedItem media, int position) {
        ListView listView = this.fragment.getListView();
        int width = listView == null ? 0 : listView.getWidth();
        float aspectRatio = media.getAspectRatio();
        int height = aspectRatio > 0 ? Math.round(width / aspectRatio) : width;
        this.itemCallback.onMediaPositionChanged(media, position, width, height);
    }

    @Override
    public void onImpression(FeedItem media, int position) {
        onMediaVisible(media, position);
    }

    @Override
    public void onImpressionEnd(FeedItem media) {
        this.itemCallback.onMediaSelected(media);
    }

    @Override
    public void onViewStart(FeedItem media, int position) {
        this.itemCallback.onMediaSelectedAt(media, position);
    }

    @Override
    public void onViewEnd(FeedItem media) {
        this.itemCallback.onMediaRemoved(media);
    }

    @Override
    public void onVisibilityChanged(FeedItem media, android.view.View view, double fraction) {
        this.itemCallback.onMediaViewed(media, view, fraction);
    }
}
