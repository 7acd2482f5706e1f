package com.dalnera.creation.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.base.PendingDoneListener;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.service.session.UserSession;

/**
 * A video item (slot) of the album carousel. It shows the video's cover until it becomes the
 * current item; the carousel then gives it a texture view and an editor presenter that plays it.
 * Its upload output is the pending media itself, so processing it needs no render.
 */
public class FilterViewHolder implements SpanRange {
    public final View view;
    public final ViewGroup container;
    public final PendingMedia item;
    /** The session the video's player runs for. */
    public final UserSession gradientColors;
    private final ImageView coverView;
    private final Bitmap cover;
    public ConstrainedTextureView textureView;
    public VideoEditorPresenter editor;
    public boolean active;
    public boolean paused;
    private boolean dirty;

    public FilterViewHolder(View view, PendingMedia item, Bitmap cover, int width, int height, UserSession userSession) {
        this.view = view;
        this.container = (ViewGroup) view.findViewById(R.id.filter_view_container);
        this.item = item;
        this.cover = cover;
        this.gradientColors = userSession;
        this.coverView = new ImageView(view.getContext());
        this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.container.addView(this.coverView, 0, new ViewGroup.LayoutParams(width, height));
    }

    /** Stops the video for good; the carousel makes a new presenter when the slot plays again. */
    public void stop() {
        if (this.editor != null) {
            this.editor.stopVideo();
        }
        this.active = false;
    }

    /** Pauses a playing video; the carousel starts it again when the slot is current again. */
    public void pause() {
        if (this.editor != null && this.active) {
            this.editor.pauseVideo();
            this.paused = true;
        }
        this.active = false;
    }

    @Override
    public Bitmap getBitmap(int width, int height) {
        if (this.textureView != null && this.textureView.isAvailable()) {
            return this.textureView.getBitmap(width, height);
        }
        return this.cover != null ? Bitmap.createScaledBitmap(this.cover, width, height, true) : null;
    }

    @Override
    public void markDirty() {
        this.dirty = true;
    }

    @Override
    public void renderIfDirty() {
        if (this.dirty) {
            this.dirty = false;
            this.coverView.setImageBitmap(this.cover);
        }
    }

    @Override
    public boolean process(PendingDoneListener listener) {
        listener.onPendingDone();
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
