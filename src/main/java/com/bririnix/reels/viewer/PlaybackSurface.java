package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

/**
 * A live reel page as its player sees it: the texture the broadcast plays on, the preview image
 * shown until it starts, its captions, and the overlay views the viewer fades (null when the page
 * has none). onStatusChanged hears the broadcast's status codes. It is the page's PlayerView, which
 * the video player binds.
 */
public interface PlaybackSurface extends PlayerView {
    ScalingTextureView getTextureView();

    IgProgressImageView getPreviewImage();

    CaptionView getCaptionView();

    void setPreviewVisible(boolean previewVisible);

    void clearSurface();

    void resetView();

    /** A live page has no playback controls (no scrubber or play button) to show or hide. */
    @Override
    default void setControlsVisibility(int visibility) {
    }

    void onStatusChanged(int status);

    View getHeaderView();

    View getFooterView();

    ViewFadeState getFadeState();

    View getActionView();

    View getAvatarView();

    View getOverlayView();
}
