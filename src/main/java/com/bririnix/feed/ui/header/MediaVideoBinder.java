/*
 * Sets the preview image and play icon of a feed row depending on whether it needs video setup.
 * For video rows it shows or hides the preview by icon state and, unless a video initializer is
 * already set, applies the icon state and registers a MediaVideoStateCallback that applies it
 * again once a non-null bitmap arrives. Other rows get the plain image view back with the icon
 * cleared. Every bind ends by setting a white ColorDrawable background.
 */
package com.bririnix.feed.ui.header;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.mediaactions.VideoIconState;

/**
 * Bind Video Play Icon.
 *
 * <p>This is in charge of the Video Play Icon state over the media
 * preview image, and of the preview image visibility.
 */
public final class MediaVideoBinder {
    private ColorDrawable placeholder;
    private final boolean useColorPlaceholder;

    public MediaVideoBinder() {
        this.useColorPlaceholder = AccessExperiments.scrollPerfBindviewImprovementsEnabled.get().booleanValue();
    }

    public final void bind(MediaActionsView mediaActionsView, IgProgressImageView progressImageView, int videoIconState, boolean needsVideoSetup, boolean videoInitializerSet, FeedItemViewState feedItemViewState) {
        if (needsVideoSetup) {
            // For NONE or PLAYING the preview is hidden and the view state's dirty mark is
            // cleared; any other state keeps the preview visible.
            if (videoIconState == VideoIconState.NONE || videoIconState == VideoIconState.PLAYING) {
                progressImageView.setVisibility(View.GONE);
                feedItemViewState.isDirty = false;
            } else {
                progressImageView.setVisibility(View.VISIBLE);
            }
            progressImageView.setEnableProgressBar(false);
            if (!videoInitializerSet) {
                if (videoIconState == VideoIconState.IDLE) {
                    // IDLE also resets the progress to 0 so a recycled row shows none from an
                    // earlier video.
                    mediaActionsView.setProgress(0);
                }
                mediaActionsView.setVideoIconState(videoIconState);
                // Keyed by a fixed id, the same id the non-video branch deletes, so a later
                // non-video bind removes this callback.
                progressImageView.bitmapListeners.put(R.id.listener_id_for_media_video_binder, new MediaVideoStateCallback(this, mediaActionsView, videoIconState));
            }
        } else {
            progressImageView.setEnableProgressBar(true);
            progressImageView.setVisibility(View.VISIBLE);
            progressImageView.bitmapListeners.delete(R.id.listener_id_for_media_video_binder);
            mediaActionsView.setVideoIconState(VideoIconState.NONE);
        }
        Resources resources = progressImageView.getContext().getResources();
        // With the flag off a new drawable is created on every bind; with it on only the first
        // bind creates one and later binds reuse it.
        if (!(this.useColorPlaceholder && this.placeholder != null)) {
            this.placeholder = new ColorDrawable(resources.getColor(R.color.white));
        }
        progressImageView.setBackground(this.placeholder);
    }
}
