/*
 * Static helpers that bind a feed item to an image-button grid cell and clear it again. bind sets
 * an accessibility description, installs load callbacks, and makes the cell visible and tappable
 * through setListeners. It then sets the thumbnail URL and the video, shopping and tag icons.
 * unbind and reset hide the cell and drop its description and listeners.
 */
package com.bririnix.feed.ui.header;

import android.content.res.Resources;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridItemBinder {
    public static void unbind(IgImageButton view) {
        // INVISIBLE rather than GONE keeps the empty cell's space in the row.
        view.setVisibility(View.INVISIBLE);
        view.setContentDescription(null);
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
    }

    /** Clears a cell that shows no media: the same as unbind. */
    public static void reset(IgImageButton view) {
        unbind(view);
    }

    /**
     * Undoes state an earlier binding may have left: it clears the color filter, restores full
     * image alpha and turns the overlay off before attaching the listeners.
     */
    public static void setListeners(IgImageButton view, View.OnClickListener clickListener, View.OnTouchListener touchListener) {
        view.setColorFilter(null);
        view.setVisibility(View.VISIBLE);
        view.setImageAlpha(255);
        view.setOverlayEnabled(false);
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
        // Runs after setOnClickListener, which marks a view clickable even when given null, so a
        // null listener really leaves the cell non-clickable.
        view.setClickable(clickListener != null);
    }

    /**
     * row and col are zero-based and shown one-based in the description: row 0, col 2 is read out
     * as row 1, column 3.
     */
    public static void bind(IgImageButton imageView, FeedItem feedItem, AnalyticsSession analytics, ImageLoadListener loadListener, View.OnClickListener clickListener, View.OnTouchListener touchListener, int row, int col, com.dalnera.common.analytics.intf.AnalyticsSession module) {
        Resources resources = imageView.getResources();
        String userName = feedItem.getUser().getUsername();
        if ((feedItem.mediaType == MediaType.VIDEO ? 1 : 0) != 0) {
            imageView.setContentDescription(resources.getString(R.string.grid_video, userName, Integer.valueOf(row + 1), Integer.valueOf(col + 1)));
        } else {
            imageView.setContentDescription(resources.getString(R.string.grid_photo, userName, Integer.valueOf(row + 1), Integer.valueOf(col + 1)));
        }
        imageView.previewCallback = new GridImageCallback(analytics, feedItem, loadListener, row, col);
        ((IgImageView) imageView).previewCallback = new PreviewImageCallback(analytics, feedItem);
        // The shopping icon shows only for items with product tags outside a shopping feed.
        boolean shoppingTag = !ShoppingUtils.isShoppingFeed(module.getModuleName()) && feedItem.hasProductTags();
        setListeners(imageView, clickListener, touchListener);
        ((IgImageView) imageView).moduleName = module.getModuleName();
        imageView.setUrl(feedItem.getThumbnail().url);
        // For a carousel, the video icon follows the cover's media type rather than the carousel
        // item's own.
        imageView.setVideoIconEnabled(feedItem.isCarousel() ? feedItem.getCarouselCover().mediaType == MediaType.VIDEO : feedItem.mediaType == MediaType.VIDEO);
        imageView.setShoppingIconEnabled(shoppingTag);
        // When the shopping icon shows, the tag icon is forced off, so at most one of the two
        // appears.
        imageView.setTagIconEnabled(shoppingTag ? false : feedItem.hasUserTags());
    }
}
