/*
 * Controls a video preview. It builds a VideoPlayer when a render surface becomes available and
 * releases it when the surface is destroyed. It maps the seek bar onto the media's trimmed
 * start-to-end range. It fades the controls and the texture in and out through controlsSpring and
 * textureSpring, whose updates arrive at a. Seek, aspect and display-mode changes go out through
 * QuickCaptureCallbacks, and the media played comes from callbacks.getMedia.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;
import com.facebook.profilo.logger.Logger;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render2.FullRenderer;
import com.bririnix.video.render2.VideoPlayer;
import com.bririnix.video.render2.RenderController;
import com.bririnix.video.render2.RenderListener;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.video.listener.PlaybackListener;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;

public final class VideoPreviewController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, h, PlaybackListener, RenderListener {
    final Context context;
    final View rootView;
    final QuickCaptureCallbacks callbacks;
    ViewGroup textureContainer;
    ViewGroup controlsContainer;
    RenderController renderController;
    View previewFrame;
    ConstrainedTextureView textureView;
    PreviewSurfaceListener surfaceListener;
    SeekBar seekBar;
    /** Where the video editor's playback stood when this preview attached, in milliseconds. */
    int startOffset;
    int renderMode;
    e controlsSpring;
    e textureSpring;
    boolean pendingShow;
    View aspectFillButton;
    View aspectFitButton;

    public VideoPreviewController(View view, QuickCaptureCallbacks quickCaptureCallbacks) {
        this.context = view.getContext();
        this.rootView = view;
        this.callbacks = quickCaptureCallbacks;
        // Each spring field gets its own instance from v.c().a(), with b set to true and this
        // controller passed to a.
        e spring = v.c().a();
        spring.b = true;
        this.controlsSpring = spring.a(this);
        spring = v.c().a();
        spring.b = true;
        this.textureSpring = spring.a(this);
    }

    @Override
    public final void onSurfaceAvailable(PreviewRenderer previewRenderer, FullRenderer fullRenderer) {
        // The aspect ratio is root width over height, in float, so a zero height gives infinity or
        // NaN rather than an exception.
        this.renderController = new VideoPlayer(previewRenderer, fullRenderer, this.context, new QuickCaptureDownloadListener(this), this.callbacks.getMedia(), this, ((float) this.rootView.getWidth()) / ((float) this.rootView.getHeight()), false);
        // Copies renderMode onto each new player, so the mode carries over when a surface is lost
        // and recreated.
        this.renderController.mode = this.renderMode;
    }

    @Override
    public final void attachPlayer(PreviewRenderer previewRenderer, FullRenderer fullRenderer) {
        onSurfaceAvailable(previewRenderer, fullRenderer);
    }

    @Override
    public final void detachPlayer() {
        onSurfaceDestroyed();
    }

    /** A player exists while the preview's surface does. */
    @Override
    public final boolean isAttached() {
        return this.renderController != null;
    }

    @Override
    public final void onPlaybackStarted() {
        QuickCaptureCallbacks quickCaptureCallbacks = this.callbacks;
        // The progress read here is discarded; getSeekPosition reads it again.
        this.seekBar.getProgress();
        // setDisplayMode receives the current seek position in milliseconds.
        quickCaptureCallbacks.setDisplayMode(getSeekPosition());
        // pendingShow holds the fade-in until playback starts, and clearing it keeps later starts
        // from repeating it.
        if (this.pendingShow) {
            this.controlsSpring.b(1.0d);
            this.textureSpring.b(1.0d);
            this.pendingShow = false;
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
        // Released and then nulled, so isAttached turns false and a second call does nothing.
        if (this.renderController != null) {
            this.renderController.release();
            this.renderController = null;
        }
    }

    // Maps the seek bar progress onto the media's start..end range.
    private int getSeekPosition() {
        // Needs stitchedVideoInfo on the media; for example, start 1000, end 5000 and progress 25
        // of max 100 give 4000 × 0.25 + 1000 = 2000.
        PendingMedia media = this.callbacks.getMedia();
        int start = media.stitchedVideoInfo.startMs;
        return Math.round((media.stitchedVideoInfo.endMs - start) * (((float) this.seekBar.getProgress()) / ((float) this.seekBar.getMax())) + start);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The player seeks on every progress change, from the user or from code, but only user
        // changes reach onPreviewSeek.
        if (this.renderController != null) {
            this.renderController.seekTo(getSeekPosition());
        }
        if (fromUser) {
            this.callbacks.onPreviewSeek(this, getSeekPosition());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        // Profilo markers bracket the click, and the entry id returned by the start call is passed
        // to the end call.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -852504149);
        // Two separate checks, so a view that matches neither button does nothing beyond the
        // markers.
        if (view == this.aspectFillButton) {
            this.callbacks.onAspectModeChanged(this, true, getSeekPosition());
        }
        if (view == this.aspectFitButton) {
            this.callbacks.onAspectModeChanged(this, false, getSeekPosition());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -415011387, entryId);
    }

    @Override
    public final void onPlaybackPrepared() {
    }

    @Override
    public final void onPlaybackPaused() {
    }

    @Override
    public final void onPlaybackStopped() {
    }

    @Override
    public final void onPlaybackLooped() {
    }

    @Override
    public final void onPlaybackError() {
    }

    @Override
    public final boolean isSuspended() {
        // Always reports not suspended.
        return false;
    }

    @Override
    public final void a(e spring) {
        // The same value sets alpha and decides visibility: controls show above 0 and go GONE at 0
        // or below, and at 0 or below the texture container is emptied.
        float alpha = (float) spring.d.a;
        if (spring == this.controlsSpring) {
            this.controlsContainer.setAlpha(alpha);
            if (spring.d.a > 0.0d) {
                this.controlsContainer.setVisibility(View.VISIBLE);
            } else {
                this.controlsContainer.setVisibility(View.GONE);
            }
        } else if (spring != this.textureSpring) {
        } else {
            // Only textureView is checked for null; controlsContainer and textureContainer must be
            // set before any update reaches here.
            if (this.textureView != null) {
                this.textureView.setAlpha(alpha);
            }
            if (spring.d.a <= 0.0d) {
                // Removes every child of the container, the texture view included, but leaves the
                // textureView field pointing at it.
                this.textureContainer.removeAllViews();
            }
        }
    }

    @Override
    public final void b(e spring) {
    }

    @Override
    public final void c(e spring) {
    }

    @Override
    public final void d(e spring) {
    }
}
