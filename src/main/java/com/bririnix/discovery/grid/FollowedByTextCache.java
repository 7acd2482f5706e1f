package com.bririnix.discovery.grid;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * The views of a 2x2 row of the discovery grid (TwoByTwoViewBinder), kept in the row's tag: the
 * large cell, whose tag is its ChannelOverlayHolder, and the two single cells stacked beside it.
 */
public final class FollowedByTextCache {
    public final ViewGroup container;
    /** The large cell; its tag is the ChannelOverlayHolder that shows its image or video. */
    public final View overlayContainer;
    /** The single cells, top then bottom. */
    public final IgImageButton[] cells;

    FollowedByTextCache(ViewGroup container, View overlayContainer, IgImageButton[] cells) {
        this.container = container;
        this.overlayContainer = overlayContainer;
        this.cells = cells;
    }
}
