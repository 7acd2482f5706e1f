package com.bririnix.feed.ui.visibility;

import com.bririnix.feed.items.FeedItem;

/**
 * The view state of a media row of the main feed, kept per media across rebuilds: the row's
 * position in the feed, and for a carousel which page is selected and what the pager shows (the
 * mode, whether it moved past the first page, whether a next page and its hint are shown).
 */
public class MediaRowState extends FeedItemViewState {
    public int position = -1;
    public CarouselMode carouselMode;
    public int carouselIndex;
    public boolean scrolledPastFirst;
    public boolean carouselMoved;
    public boolean hasNextPage;
    public boolean showNextHint;
    /** Set when the row shows the media of an ad for ads. */
    public boolean isAd4ad;

    public MediaRowState(FeedItem media) {
        super(media);
    }

    /** Selects the carousel page that the row binds. */
    public final void setCurrentIndex(int index) {
        this.selectedIndex = index;
    }

    /** Moves the pager to the page, telling the row's listeners. */
    public final void setVisibleIndex(int index) {
        setPosition(index);
    }
}
