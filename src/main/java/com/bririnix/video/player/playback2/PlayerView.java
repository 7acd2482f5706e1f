/*
 * Operations VideoPlayer uses on the hosting view. It draws through the scaling texture view and
 * toggles the preview and controls around rendering. It also shows captions, and clears or resets
 * the view when the surface is lost or the player is reset.
 */
package com.bririnix.video.player.playback2;

import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

/**
 * Views that display a video.
 */
public interface PlayerView {
    ScalingTextureView getTextureView();
    IgProgressImageView getPreviewImage();
    CaptionView getCaptionView();

    void setPreviewVisible(boolean previewVisible);
    void setControlsVisibility(int visibility);
    void clearSurface();
    void resetView();
}
