package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;

/**
 * The listener of a feed media row (MediaGroupViewBinder): it hears the row's touches and
 * gestures, its tag, restricted-media, sponsored and CTA actions, and when the row's image view
 * is bound and its image loaded. The feed hosts' row listener (FeedRowListener) is one.
 */
public interface MediaBinder extends CombinedFeedListener, PeopleTagListener, RestrictedMediaListener,
        SponsoredActionListener, CtaSection {

    /** The row's image view now shows item. */
    void onMediaViewBound(FeedItem item, IgProgressImageView imageView);

    /** The same as onMediaViewBound, under the name the binder calls. */
    default void onMediaBound(FeedItem item, IgProgressImageView imageView) {
        onMediaViewBound(item, imageView);
    }

    /**
     * The row's image loaded (bitmap null when the load failed). Hosts override this or
     * onCaptionImageLoaded, which are one callback under two names.
     */
    default void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
        onCaptionImageLoaded(bitmap, item, state, holder);
    }

    /** The same as onImageLoaded(Bitmap, FeedItem, FeedItemViewState, CaptionTextLayout). */
    default void onCaptionImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    /**
     * A video row was bound. Hosts that act on video rows (autoplay checks) override it; the
     * binder's own video parts are already set up when it is called.
     */
    default void onVideoBound() {
    }

    /** The row's image load of item reached progress (0 to 100); for hosts that track loads. */
    default void onMediaLoadProgress(FeedItem item, int progress) {
    }
}
