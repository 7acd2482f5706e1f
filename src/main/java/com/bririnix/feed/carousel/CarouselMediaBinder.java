/*
 * Builds and binds the image page of a carousel feed item. createView inflates the layout and
 * stores a CarouselItemHolder as its tag. bindView expects a view made by createView; it picks the
 * child at childIndex, attaches touch, bitmap and progress callbacks, starts the image load, and
 * then shows or hides people tags, product tags, the first-page overlay and restricted-media
 * gating. The FeedItemViewState is shared with the callbacks, which write loadIndex as the load
 * moves on. Two experiment flags are read once in the constructor: one decides lazy overlay
 * inflation and the other is passed to the product tag binder.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.header.MediaDebugLines;
import com.bririnix.feed.ui.header.PeopleTagsBinder;
import com.bririnix.feed.ui.header.PeopleTagsHolder;
import com.bririnix.feed.ui.header.ProductTagsBinder;
import com.bririnix.feed.ui.header.ProductTagsHolder;
import com.bririnix.feed.ui.header.RestrictedMediaBinder;
import com.bririnix.feed.ui.header.RestrictedMediaViewHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.feed.widget.ProgressCallback;
import com.bririnix.tagging.widget.TagHintsLayout;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.analytics.imagesize.BitmapSizeLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.User;
import com.dalnera.util.nux.CarouselNux;

public final class CarouselMediaBinder {
    /**
     * Forwarded to every sub-binder and also read by BitmapLoadCallback through this
     * package-private field.
     */
    final CarouselImageCallback callback;
    final Context context;
    private final User currentUser;
    /**
     * Taken from the carousel view stubs experiment. When true, the page overlay is not inflated
     * in createView but only on the first bind that shows it.
     */
    private final boolean nuxEnabled;
    private final boolean showAvatarOverlay;
    private final boolean tagHintsEnabled;

    public CarouselMediaBinder(Context context, CarouselImageCallback carouselImageCallback, User user, boolean showAvatarOverlay) {
        this.context = context;
        this.callback = carouselImageCallback;
        this.currentUser = user;
        this.showAvatarOverlay = showAvatarOverlay;
        this.nuxEnabled = AccessExperiments.carouselViewStubsEnabled.getValue().booleanValue();
        this.tagHintsEnabled = AccessExperiments.delayProductTagIndicatorInflateEnabled.getValue().booleanValue();
    }

    public final View createView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_image, viewGroup, false);
        MediaFrameLayout mediaFrameLayout = (MediaFrameLayout) inflate;
        IgProgressImageView igProgressImageView = (IgProgressImageView) inflate.findViewById(R.id.carousel_image);
        PeopleTagsHolder createHolder = PeopleTagsBinder.createHolder(inflate);
        ViewStub viewStub = (ViewStub) inflate.findViewById(R.id.row_feed_product_tags_indicator_view_stub);
        TagsLayout tagsLayout = (TagsLayout) inflate.findViewById(R.id.row_feed_photo_product_tagging);
        TagHintsLayout tagHintsLayout = (TagHintsLayout) inflate.findViewById(R.id.row_feed_photo_product_tag_hints);
        ProductTagsHolder productTagsHolder = new ProductTagsHolder(viewStub, tagsLayout, tagHintsLayout);
        ViewStub nuxStub = (ViewStub) inflate.findViewById(R.id.carousel_feed_nux_stub);
        DebugLinesHolder createDebugLines = MediaDebugLines.createDebugLines((ViewGroup) inflate);
        ViewStub gatingStub = (ViewStub) inflate.findViewById(R.id.media_gating_view_stub);
        RestrictedMediaViewHolder restrictedMediaViewHolder = new RestrictedMediaViewHolder(gatingStub);
        boolean deferOverlayInflate = this.nuxEnabled;
        // bindView casts this tag back, so only views made here can be bound.
        inflate.setTag(new CarouselItemHolder(mediaFrameLayout, igProgressImageView, createHolder, productTagsHolder, nuxStub, createDebugLines, restrictedMediaViewHolder, deferOverlayInflate));
        return inflate;
    }

    public final void bindView(View view, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, int childIndex, String moduleName, boolean showTags, AnalyticsSession analyticsSession, BitmapSizeLogger bitmapSizeLogger) {
        boolean showProductTags;
        CarouselItemHolder carouselItemHolder = (CarouselItemHolder) view.getTag();
        FeedItem child = feedItem.getCarouselChild(childIndex);
        carouselItemHolder.imageView.setOnTouchListener(new CarouselImageTouchListener(this, carouselItemHolder, position, feedItem, feedItemViewState));
        IgProgressImageView igProgressImageView = carouselItemHolder.imageView;
        // The bitmap and progress callbacks are registered under one fixed listener id, and both
        // write loadIndex on the shared view state.
        BitmapCallback bitmapLoadCallback = new BitmapLoadCallback(this, bitmapSizeLogger, child, feedItemViewState, carouselItemHolder);
        igProgressImageView.bitmapListeners.put(R.id.listener_id_for_media_view_binder, bitmapLoadCallback);
        igProgressImageView = carouselItemHolder.imageView;
        ProgressCallback imageProgressCallback = new ImageProgressCallback(this, feedItemViewState);
        igProgressImageView.progressListeners.put(R.id.listener_id_for_media_view_binder, imageProgressCallback);
        // Reset to 0 before the load starts; ImageProgressCallback overwrites it with progress
        // values and BitmapLoadCallback sets -1 when the bitmap arrives.
        feedItemViewState.loadIndex = 0;
        FeedImageBinder.bindMedia(child, carouselItemHolder.imageView, analyticsSession, true);
        // The aspect ratio is taken from the child, not from the parent item.
        carouselItemHolder.frameLayout.aspectRatio = child.getAspectRatio();
        MediaDebugLines.setupDebugLines(carouselItemHolder.nuxHelper);
        // The description names the owner of the parent item, which is the same for every page.
        String displayName = feedItem.getUser().getDisplayName();
        Context context = carouselItemHolder.imageView.getContext();
        carouselItemHolder.imageView.setContentDescription(context.getString(R.string.image_description, new Object[]{displayName}));
        // People tags show only once the image is loaded, and then only if the child has people
        // tags or showTags is set while the parent has no product tags. E.g. loaded image,
        // showTags true, no product tags and no child people tags gives true.
        PeopleTagsBinder.bindPeopleTags(carouselItemHolder.tagsHelper, this.callback, child, feedItemViewState, carouselItemHolder.imageView.igImageView.isLoaded() && ((showTags && !feedItem.hasProductTags()) || child.hasPeopleTags()), moduleName, this.currentUser);
        // Product tags also wait for a loaded image, and they need the child itself to carry them.
        if (carouselItemHolder.imageView.igImageView.isLoaded() && child.hasProductTags()) {
            showProductTags = true;
        } else {
            showProductTags = false;
        }
        ProductTagsBinder.bindProductTags(this.context, carouselItemHolder.tagHintsHelper, child, feedItemViewState, showProductTags, false, this.tagHintsEnabled);
        boolean showNux;
        // The overlay is wanted only on the first page, when the state is not fading, the carousel
        // nux is enabled and the indicator type is DEFAULT.
        if (feedItemViewState.isFading || childIndex != 0 || !CarouselNux.isEnabled() || feedItemViewState.indicatorType != IndicatorType.DEFAULT) {
            showNux = false;
        } else {
            showNux = true;
        }
        if (carouselItemHolder.overlayView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a page bound again that already has the
            // overlay hides it when it is not wanted.
            carouselItemHolder.overlayView.setVisibility(showNux ? 0 : 8);
        } else if (this.nuxEnabled && showNux) {
            // The overlay stub is inflated lazily, only once it has to be shown
            carouselItemHolder.overlayView = carouselItemHolder.overlayStub.inflate();
            carouselItemHolder.overlayView.setVisibility(View.VISIBLE);
        }
        // Gating is shown only when the avatar overlay flag is on, the viewer is not the item's
        // owner and the item is gated. Otherwise it is hidden, so an earlier bind of this view
        // does not leave it showing.
        if (this.showAvatarOverlay && !this.currentUser.equals(feedItem.getUser()) && feedItem.isGated()) {
            RestrictedMediaBinder.bindRestrictedMedia(carouselItemHolder.gatingHelper, feedItem, childIndex, this.callback, carouselItemHolder.imageView);
        } else {
            RestrictedMediaBinder.hideRestrictedMedia(carouselItemHolder.gatingHelper);
        }
    }
}
