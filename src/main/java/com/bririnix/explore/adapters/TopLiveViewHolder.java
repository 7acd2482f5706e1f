/*
 * Holds the views of the top-live avatar cell and wires its fixed behaviour once, at creation. A
 * gradient ring is turned 90 degrees. The live badge is shifted down a quarter of its height
 * before its first draw. Taps on the avatar container go through a DragState whose callbacks read
 * clickTarget. ExploreAdapter rebinds only the per-position parts: it resets avatarController,
 * replaces clickTarget, starts the pulse and sets the image URLs.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

public final class TopLiveViewHolder extends RecyclerView.ViewHolder {
    /**
     * Press animation and tap handling for the avatar container; reset on each bind.
     */
    final DragState avatarController;
    final FrameLayout avatarContainer;
    /**
     * Replaced on every bind and read on tap; null before the first bind.
     */
    CarouselItemTarget clickTarget;
    final PulseEmitter pulseEmitter;
    final PulsingMultiImageView imageView;

    TopLiveViewHolder(View view) {
        super(view);
        this.pulseEmitter = (PulseEmitter) view.findViewById(R.id.pulse_emitter);
        this.imageView = (PulsingMultiImageView) view.findViewById(R.id.pulsing_image_view);
        this.avatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        GradientSpinner gradientSpinner = (GradientSpinner) view.findViewById(R.id.ring_border);
        // Colours come from the broadcast gradient style resource.
        gradientSpinner.setGradientColors(R.style.BroadcastItemGradientStyle);
        gradientSpinner.setRotation(90.0f);
        View liveBadge = view.findViewById(R.id.iglive_badge);
        // The badge's own height decides its offset, which is known only at draw time.
        liveBadge.getViewTreeObserver().addOnPreDrawListener(new PreDrawTranslationListener(this, liveBadge));
        DragStateBuilder dragStateBuilder = new DragStateBuilder(this.avatarContainer);
        // The container animates on press, and taps are routed through HolderLongPressListener,
        // which reads this holder's clickTarget.
        dragStateBuilder.animateOnPress = true;
        dragStateBuilder.callbacks = new HolderLongPressListener(this);
        this.avatarController = dragStateBuilder.build();
    }
}
