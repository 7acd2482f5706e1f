/*
 * Holds the views of one carousel page, created by CarouselMediaBinder.createView and stored as
 * the view's tag so bindView can rebind without lookups. The overlay stub is inflated either here
 * or later, on demand.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;

import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.PeopleTagsHolder;
import com.bririnix.feed.ui.header.ProductTagsHolder;
import com.bririnix.feed.ui.header.RestrictedMediaViewHolder;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

public final class CarouselItemHolder {
    public IgProgressImageView imageView;
    DebugLinesHolder nuxHelper;
    ViewStub overlayStub;
    /**
     * Null until the stub is inflated; once it is set, bindView only toggles its visibility.
     */
    View overlayView;
    public final MediaFrameLayout frameLayout;
    RestrictedMediaViewHolder gatingHelper;
    public final PeopleTagsHolder tagsHelper;
    public final ProductTagsHolder tagHintsHelper;

    public CarouselItemHolder(MediaFrameLayout mediaFrameLayout, IgProgressImageView igProgressImageView, PeopleTagsHolder peopleTagsHolder, ProductTagsHolder productTagsHolder, ViewStub viewStub, DebugLinesHolder debugLinesHolder, RestrictedMediaViewHolder restrictedMediaViewHolder, boolean deferOverlayInflate) {
        this.frameLayout = mediaFrameLayout;
        this.tagsHelper = peopleTagsHolder;
        this.tagHintsHelper = productTagsHolder;
        this.imageView = igProgressImageView;
        this.overlayStub = viewStub;
        // With deferral off the overlay exists from construction, so bindView never needs to
        // inflate it; with deferral on it stays null until a bind first shows it.
        if (!deferOverlayInflate) {
            this.overlayView = this.overlayStub.inflate();
        }
        this.nuxHelper = debugLinesHolder;
        this.gatingHelper = restrictedMediaViewHolder;
    }
}
