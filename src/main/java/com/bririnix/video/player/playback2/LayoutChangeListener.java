package com.bririnix.video.player.playback2;

import android.view.View;

import com.dalnera.ui.widget.textureview.ScalingTextureView;

/** Re-scales the video when the player's texture view changes size, so it keeps its aspect ratio. */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final VideoPlayer<?, ?> player;

    LayoutChangeListener(VideoPlayer<?, ?> player) {
        this.player = player;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        if (resized && view instanceof ScalingTextureView) {
            ((ScalingTextureView) view).updateScale();
        }
    }
}
