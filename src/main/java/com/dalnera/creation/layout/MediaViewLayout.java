package com.dalnera.creation.layout;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.creation.base.layout.PreviewLayoutSpec;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.video.util.VideoEditorPresenter;

/**
 * Lays out a media preview by a spec: the frame's place and width in its page; for a video, the
 * texture takes the frame's aspect ratio and a tap on the frame hands playback to the player.
 */
public final class MediaViewLayout {
    private MediaViewLayout() {
    }

    /** player and textureView are null for a photo. */
    public static void apply(PreviewLayoutSpec spec, MediaFrameLayout frame, VideoEditorPresenter player,
            ConstrainedTextureView textureView) {
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = spec.gravity;
        }
        if (params != null && spec.widthFraction < 1.0f && frame.getParent() instanceof ViewGroup) {
            int parentWidth = ((ViewGroup) frame.getParent()).getWidth();
            if (parentWidth > 0) {
                params.width = Math.round(parentWidth * spec.widthFraction);
            }
        }
        if (params != null) {
            frame.setLayoutParams(params);
        }
        if (textureView != null && frame.aspectRatio > 0.0f) {
            textureView.setAspectRatio(frame.aspectRatio);
        }
        frame.setOnClickListener(player);
        frame.setClickable(player != null);
    }
}
