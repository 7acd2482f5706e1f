package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.cta.photo.PhotoMetadata;
import com.bririnix.reels.cta.text.CtaTextLayoutMetadata;

/**
 * A tap on the CTA text opens or closes its help text, unless the tap was on one of its links.
 */
final class CtaTextClickListener implements View.OnClickListener {
    final CtaHolder holder;
    final CtaTextLayoutMetadata layout;
    final PhotoMetadata metadata;
    final ReelActionListener listener;

    CtaTextClickListener(CtaHolder holder, CtaTextLayoutMetadata layout, PhotoMetadata metadata, ReelActionListener listener) {
        this.holder = holder;
        this.layout = layout;
        this.metadata = metadata;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (holder.touchedLink) {
            holder.touchedLink = false;
            return;
        }
        if (holder.textLayout == layout) {
            holder.toggle(metadata, !metadata.expanded, listener);
        }
    }
}
