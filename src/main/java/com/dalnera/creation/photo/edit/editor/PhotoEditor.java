package com.dalnera.creation.photo.edit.editor;

import android.app.Activity;
import android.view.TextureView;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.filterkit.render.RenderContextProvider;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.capture.quickcapture.PreviewCache;
import com.dalnera.creation.photo.edit.luxfilter.FilterSettings;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterProcessor;
import com.dalnera.creation.photo.edit.output.OutputTarget;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;
import com.dalnera.creation.photo.edit.render.RenderTarget;
import com.dalnera.creation.photo.edit.render.ShareTask;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.gallery.ContentUriSource;

/**
 * The editor of one photo: shows it with its filter group in a texture view, tells its listener
 * the crop once the image is read, and renders it for sharing. Built by the capture preview (with
 * its lux filter and processor, kept in a PreviewCache) or by the creation flow's
 * FilterPhotoController (with its filter settings).
 */
public class PhotoEditor extends FilterRenderer {
    private final UserSession userSession;
    private final PhotoEditListener editListener;
    private final RenderListener renderListener;
    private final LuxFilter luxFilter;
    private final LuxFilterProcessor luxFilterProcessor;
    private final FilterSettings filterSettings;
    private final boolean highQuality;
    private final boolean deferred;
    private boolean paused;
    private boolean cropReported;
    /** Draws the preview; release() frees what it holds. */
    public final FilterRenderer.RenderSession imageRenderer = this.session;

    public PhotoEditor(Activity activity, UserSession userSession, PhotoEditListener listener,
                       LuxFilter luxFilter, LuxFilterProcessor luxFilterProcessor, ContentUriSource source,
                       CropInfo cropInfo, boolean highQuality, boolean deferred, PreviewCache previewCache,
                       int rotation) {
        super(activity, source, cropInfo, rotation);
        this.userSession = userSession;
        this.editListener = listener;
        this.renderListener = null;
        this.luxFilter = luxFilter;
        this.luxFilterProcessor = luxFilterProcessor;
        this.filterSettings = null;
        this.highQuality = highQuality;
        this.deferred = deferred;
    }

    public PhotoEditor(Activity activity, UserSession userSession, RenderListener listener,
                       FilterSettings filterSettings, LuxFilter luxFilter, ContentUriSource source,
                       CropInfo cropInfo, boolean highQuality, boolean deferred,
                       RenderContextProvider contextProvider, int rotation) {
        super(activity, source, cropInfo, rotation);
        this.userSession = userSession;
        this.editListener = null;
        this.renderListener = listener;
        this.luxFilter = luxFilter;
        this.luxFilterProcessor = null;
        this.filterSettings = filterSettings;
        this.highQuality = highQuality;
        this.deferred = deferred;
    }

    /** Whether the image can be shown: a source to read and a filter group to show it with. */
    public boolean isReady() {
        return this.source != null && this.filterGroup != null;
    }

    public void attachTo(TextureView view, int width, int height) {
        attach(view, width, height);
        this.paused = false;
        reportCrop();
    }

    public void pause() {
        this.paused = true;
    }

    /** Shows the photo again after a pause. */
    public void resume() {
        this.paused = false;
        requestRender();
    }

    @Override
    public void requestRender() {
        if (!this.paused) {
            super.requestRender();
        }
    }

    /**
     * Renders the photo for sharing to the targets the share supports; false when there is no
     * filter group yet or no target.
     */
    public boolean submit(ShareTask task, Object metadata, OutputTarget... supportedTypes) {
        if (this.filterGroup == null || supportedTypes.length == 0) {
            return false;
        }
        RenderTarget[] targets = new RenderTarget[supportedTypes.length];
        for (int i = 0; i < supportedTypes.length; i++) {
            targets[i] = RenderTarget.valueOf(supportedTypes[i].name());
        }
        return render(task, this.filterGroup, targets);
    }

    private void reportCrop() {
        if (this.cropReported || this.cropInfo == null) {
            return;
        }
        this.cropReported = true;
        if (this.renderListener != null) {
            this.renderListener.onCropInfoAvailable(this.source.uri.toString(), this.cropInfo, this.rotation);
        }
        if (this.editListener != null) {
            this.editListener.onCropUpdated(null, this.cropInfo, 0);
        }
    }

    @Override
    protected void onRenderFailed(Exception e) {
        if (this.renderListener != null) {
            this.renderListener.onRenderError(ErrorCodes.RENDER_ERROR);
        }
    }
}
