package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.video.player.playback2.PlayerView;

/**
 * A reel page that plays media and whose overlay views (shadows, attribution, reshare button,
 * zero-rating banner) the viewer fades with its controls. A getter returns null when the page
 * has no such view.
 */
public interface ReelPlaybackTarget extends PlayerView {
    View getTopShadowView();

    View getBackShadowView();

    ViewFadeState getFadeState();

    View getAttributionView();

    View getReshareView();

    View getZeroRatingView();
}
