/*
 * Holds the views of one CTA row and listens to the bound view state for CtaBinder. The metadata
 * and chevron views start as stubs and are inflated on first need. After bind registers the
 * holder, event 5 updates the selected colors and event 4 refreshes text, metadata and colors for
 * the new slotIndex.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.destination.DestinationPicker;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

public final class CtaViewHolder implements ViewStateListener {
    ColorFilterAlphaImageView chevronView;
    ViewStub chevronStub;
    public TextView ctaTextView;
    public FeedItem media;
    CtaColorScheme colorScheme;
    public FeedItemViewState item;
    TextView metadataTextView;
    ViewStub metadataStub;
    View rowView;

    public CtaViewHolder(View view, TextView textView, ViewStub metadataStub, ViewStub chevronStub) {
        this.rowView = view;
        this.ctaTextView = textView;
        this.metadataStub = metadataStub;
        this.chevronStub = chevronStub;
        // The CTA text is drawn with fake bold on its paint, set once per holder.
        this.ctaTextView.getPaint().setFakeBoldText(true);
    }

    /**
     * Inflates the metadata stub on the first call and returns the same view afterwards.
     */
    final TextView getMetadataTextView() {
        if (this.metadataTextView == null) {
            this.metadataTextView = (TextView) this.metadataStub.inflate();
        }
        return this.metadataTextView;
    }

    @Override
    public final void onStateChanged(FeedItemViewState feedItemViewState, int event) {
        boolean animate = true;
        if (event == 5) {
            boolean selected = feedItemViewState.isHeaderPinned;
            // When headerPinnedFlag is set, the new selected state is applied without animation.
            if (feedItemViewState.headerPinnedFlag) {
                animate = false;
            }
            CtaBinder.setSelectedState(this, selected, animate);
        } else if (event == 4) {
            // Text and metadata are recomputed for the new slot, and colors are reset without
            // animation, because the resolved background depends on slotIndex.
            this.ctaTextView.setText(SponsoredUtils.getCtaText(this.ctaTextView.getContext(), this.media, feedItemViewState.slotIndex));
            Context context = this.rowView.getContext();
            CtaBinder.setMetadataText(this, SponsoredUtils.getCtaMetadata(context, this.media, feedItemViewState, DestinationPicker.pickDestination(this.media, this.item.slotIndex, context)));
            CtaBinder.setSelectedState(this, feedItemViewState.isHeaderPinned, false);
        }
    }
}
