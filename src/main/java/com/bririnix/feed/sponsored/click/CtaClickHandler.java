package com.bririnix.feed.sponsored.click;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.platform.launch.ActivityLauncher;

/**
 * Acts on a tap on an ad's call to action (CtaClickParams): logs the click, with the tapped
 * view's bounds when the ad asks for them, and opens the ad's link. Not the feed rows' click
 * interface of the same name (feed.carousel).
 */
public final class CtaClickHandler {
    private final CtaClickParams params;

    public CtaClickHandler(CtaClickParams params) {
        this.params = params;
    }

    /** Logs the click and opens the link; false when the ad has no link or the screen is gone. */
    public boolean handle() {
        FeedItem media = this.params.media;
        FeedItem target = media.isCarousel() && this.params.carouselPosition >= 0
                && this.params.carouselPosition < media.getCarouselSize()
                ? media.getCarouselChild(this.params.carouselPosition) : media;
        FeedEventBuilder event = FeedAnalytics.createEvent("cta_click", media, this.params.module)
                .put("source", this.params.source.value)
                .put("carousel_index", this.params.carouselPosition);
        if (this.params.viewLocation != null && this.params.viewSize != null) {
            event.put("click_point", this.params.clickPoint)
                    .put("view_location", this.params.viewLocation[0] + "_" + this.params.viewLocation[1])
                    .put("view_size", this.params.viewSize[0] + "_" + this.params.viewSize[1]);
        }
        FeedAnalytics.logEvent(event, media, this.params.module, this.params.position);
        String link = !TextUtils.isEmpty(target.ctaLink) ? target.ctaLink : media.ctaLink;
        if (TextUtils.isEmpty(link) || this.params.activity == null) {
            return false;
        }
        return ActivityLauncher.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), null, this.params.activity);
    }
}
