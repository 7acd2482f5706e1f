/*
 * Binds the call-to-action row shown under a feed item. createView inflates the row and stores a
 * CtaViewHolder as its tag. bind shows the row only when SponsoredUtils reports a CTA for the
 * current slot; it then registers the holder on the view state, fills in text, metadata and
 * chevron, and sets colors from a CtaColorScheme. setSelectedState switches between unselected and
 * selected colors, either at once or through a 200 ms animation, and the holder also calls it when
 * the view state changes. Row and chevron clicks both go to the same CtaClickHandler.
 */
package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.destination.DestinationPicker;
import com.bririnix.feed.sponsored.util.CtaViewStateTracker;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;

public final class CtaBinder {
    private final boolean animationsEnabled;
    private CtaColorScheme colorScheme;
    private final Context context;
    /**
     * Receives clicks from RowClickListener and ChevronClickListener through this package-private
     * field.
     */
    final CtaClickHandler listener;

    public CtaBinder(Context context, CtaClickHandler ctaClickHandler) {
        this.context = context;
        this.listener = ctaClickHandler;
        this.animationsEnabled = AccessExperiments.scrollPerfCtaEnabled.getValue().booleanValue();
    }

    /**
     * For a carousel, the child at childIndex supplies the color. E.g. a child whose
     * ctaBackgroundColor is "#3897F0" gets that parsed color, and one with null gets the scheme
     * default. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    static int resolveBackgroundColor(CtaColorScheme ctaColorScheme, FeedItem feedItem, int childIndex) {
        if (feedItem.isCarousel()) {
            feedItem = feedItem.getCarouselChild(childIndex);
        }
        if (feedItem.ctaBackgroundColor != null) {
            return Color.parseColor(feedItem.ctaBackgroundColor);
        }
        return ctaColorScheme.defaultBackgroundColor;
    }

    public static View createView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_cta, viewGroup, false);
        inflate.setTag(new CtaViewHolder(inflate.findViewById(R.id.row_feed_cta), (TextView) inflate.findViewById(R.id.cta_text), (ViewStub) inflate.findViewById(R.id.cta_metadata_stub), (ViewStub) inflate.findViewById(R.id.cta_chevron_stub)));
        return inflate;
    }

    public final void bind(CtaViewHolder ctaViewHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Detaching from a previous, different view state keeps the holder from reacting to events
        // of an item it no longer shows.
        if (!(ctaViewHolder.item == null || ctaViewHolder.item == feedItemViewState)) {
            ctaViewHolder.item.removeListener(ctaViewHolder);
        }
        int slotIndex = feedItemViewState.slotIndex;
        // Without a CTA for this slot, the row is set GONE and the holder is not registered on the
        // new state.
        if (SponsoredUtils.hasCta(feedItem, slotIndex)) {
            ctaViewHolder.media = feedItem;
            ctaViewHolder.item = feedItemViewState;
            feedItemViewState.addListener(ctaViewHolder);
            String metadata = SponsoredUtils.getCtaMetadata(this.context, feedItem, feedItemViewState, DestinationPicker.pickDestination(feedItem, slotIndex, this.context));
            // The color scheme is only reused across binds when the experiment is on
            if (this.animationsEnabled && this.colorScheme != null) {
                ctaViewHolder.colorScheme = this.colorScheme;
            } else {
                this.colorScheme = new CtaColorScheme(ContextCompat.getColor(this.context, com.gb.atnfas.R.color.blue_5), ContextCompat.getColor(this.context, com.gb.atnfas.R.color.blue_5), ContextCompat.getColor(this.context, com.gb.atnfas.R.color.blue_6), ContextCompat.getColor(this.context, R.color.grey_3), ContextCompat.getColor(this.context, R.color.grey_1));
                ctaViewHolder.colorScheme = this.colorScheme;
            }
            ctaViewHolder.rowView.setVisibility(View.VISIBLE);
            boolean hasMetadata = metadata != null;
            // The chevron is inflated once per holder and reused on later binds.
            if (ctaViewHolder.chevronView == null) {
                ctaViewHolder.chevronView = (ColorFilterAlphaImageView) ctaViewHolder.chevronStub.inflate();
            }
            ColorFilterAlphaImageView colorFilterAlphaImageView = ctaViewHolder.chevronView;
            colorFilterAlphaImageView.setVisibility(View.VISIBLE);
            // A new click listener is set on each bind so the click reports the item and state of
            // this bind.
            colorFilterAlphaImageView.setOnClickListener(new ChevronClickListener(this, feedItem, feedItemViewState, ctaViewHolder));
            if (!SponsoredUtils.hasCustomCtaStyle(feedItem) && hasMetadata) {
                colorFilterAlphaImageView.setNormalColorFilter(ContextCompat.getColor(this.context, R.color.grey_3));
                colorFilterAlphaImageView.setActiveColorFilter(-1);
            } else {
                colorFilterAlphaImageView.setNormalColorFilter(ContextCompat.getColor(this.context, com.gb.atnfas.R.color.blue_5));
                colorFilterAlphaImageView.setActiveColorFilter(-1);
            }
            setMetadataText(ctaViewHolder, metadata);
            ctaViewHolder.ctaTextView.setText(SponsoredUtils.getCtaText(this.context, feedItem, feedItemViewState.cachedPosition));
            // Initial colors follow isHeaderPinned without animation; later changes come through
            // CtaViewHolder.onStateChanged.
            setSelectedState(ctaViewHolder, feedItemViewState.isHeaderPinned, false);
            ctaViewHolder.rowView.setOnClickListener(new RowClickListener(this, feedItem, feedItemViewState, ctaViewHolder));
            CtaViewStateTracker.getInstance().track(feedItemViewState);
            return;
        }
        ctaViewHolder.rowView.setVisibility(View.GONE);
    }

    /**
     * Inflates the metadata view only when there is text to show; a null text hides the existing
     * metadata view.
     */
    static void setMetadataText(CtaViewHolder ctaViewHolder, String metadata) {
        if (metadata != null) {
            ctaViewHolder.getMetadataTextView().setText(metadata);
            ctaViewHolder.getMetadataTextView().setVisibility(View.VISIBLE);
            return;
        }
        DisplayUtil.hideView(ctaViewHolder.metadataTextView);
    }

    /**
     * Without animation the colors are set directly. Selected uses the scheme's selectedTextColor
     * for the text and the resolved CTA background for the row; unselected uses the unselected
     * text color on a -1 (white) row. This needs colorScheme to be set by bind first, and when
     * selected it also needs media and item.
     */
    public static void setSelectedState(CtaViewHolder ctaViewHolder, boolean selected, boolean animate) {
        if (ctaViewHolder.chevronView != null) {
            ctaViewHolder.chevronView.setSelected(selected);
        }
        // The animator runs the fraction from 1 to 0 when selecting and from 0 to 1 otherwise,
        // over 200 ms, and ColorAnimationListener applies each frame.
        if (animate) {
            ValueAnimator ofFloat;
            if (selected) {
                ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
            } else {
                ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            }
            ofFloat.setDuration(200).addUpdateListener(new ColorAnimationListener(ctaViewHolder));
            ofFloat.start();
            return;
        }
        ctaViewHolder.ctaTextView.setTextColor(selected ? ctaViewHolder.colorScheme.selectedTextColor : ctaViewHolder.colorScheme.unselectedTextColor);
        int backgroundColor = -1;
        if (selected) {
            backgroundColor = resolveBackgroundColor(ctaViewHolder.colorScheme, ctaViewHolder.media, ctaViewHolder.item.slotIndex);
        }
        ctaViewHolder.rowView.setBackgroundColor(backgroundColor);
        if (ctaViewHolder.metadataTextView != null) {
            ctaViewHolder.metadataTextView.setTextColor(selected ? ctaViewHolder.colorScheme.secondarySelectedColor : ctaViewHolder.colorScheme.secondaryUnselectedColor);
        }
    }
}
