/*
 * Adds to the player view lookups for the viewer's actions, options, image, touch and gestures NUX
 * views, and its fade state.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.video.player.playback2.PlayerView;

public interface ReelViewerLayout extends PlayerView {
    View getActionsView();

    ViewFadeState getFadeState();

    View getGesturesNuxView();

    View getImageView();

    View getOptionsView();

    View getTouchTarget();
}
