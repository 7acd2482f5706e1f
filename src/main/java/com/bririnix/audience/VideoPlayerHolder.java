/*
 * Adapts the views inside the video dialog to the player's PlayerView interface. The constructor
 * finds the texture view, preview image, media frame, play button and exit button in the given
 * container. It then wires the frame to pause toggling and the exit button to finishVideo. The
 * player gets the texture view and the preview image, while captions are absent and the other view
 * hooks do nothing.
 */
package com.bririnix.audience;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

final class VideoPlayerHolder implements PlayerView {
    final FavoritesNuxFragment fragment;
    View rootView;
    View exitButton;
    MediaFrameLayout mediaFrame;
    IgProgressImageView progressImage;
    ScalingTextureView textureView;
    View playButton;

    VideoPlayerHolder(FavoritesNuxFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.exitButton = this.rootView.findViewById(R.id.nux_video_exit_button);
        this.mediaFrame = (MediaFrameLayout) this.rootView.findViewById(R.id.nux_video_media_frame);
        this.progressImage = (IgProgressImageView) this.rootView.findViewById(R.id.nux_video_player_progress);
        this.textureView = (ScalingTextureView) this.rootView.findViewById(R.id.nux_video_texture_view);
        this.playButton = this.rootView.findViewById(R.id.play_button);
        // Hidden at first; PlayToggleClickListener shows it on pause, and finishVideo hides it
        // again.
        this.playButton.setVisibility(View.GONE);
        this.mediaFrame.setOnClickListener(new PlayToggleClickListener(this, fragment));
        this.exitButton.setOnClickListener(new ExitClickListener(this, fragment));
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    /**
     * A no-op, as are the preview, controls and surface hooks below; this holder keeps no view
     * state to reset.
     */
    @Override
    public final void resetView() {
    }

    @Override
    public final CaptionView getCaptionView() {
        // No captions are shown for this video.
        return null;
    }

    @Override
    public final IgProgressImageView getPreviewImage() {
        return this.progressImage;
    }

    @Override
    public final void setPreviewVisible(boolean visible) {
    }

    @Override
    public final void setControlsVisibility(int visibility) {
    }

    @Override
    public final void clearSurface() {
    }
}
