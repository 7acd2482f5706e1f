/*
 * Renders a capture through the filter pipeline for one or more targets and turns the upload
 * target's result into pending media ready to upload. call() saves the decor bitmap, sets it as
 * the filter group's overlay, and starts the render with this task as listener. onRenderComplete
 * handles the upload result, restores the filter group and posts an UploadRenderedEvent to the
 * capture state machine. On success, the media gets its sizes and path, the store is persisted and
 * the callback may start the upload. On failure, the media is removed from the store, an error
 * toast is shown and the error is logged.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.creation.capture.quickcapture.events.UploadRenderedEvent;
import com.dalnera.creation.capture.quickcapture.filter.DecorImageWriter;
import com.dalnera.creation.photo.edit.filter.FilterGroupHelper;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterData;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterSettings;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;
import com.dalnera.creation.photo.edit.render.RenderListener;
import com.dalnera.creation.photo.edit.render.RenderRequest;
import com.dalnera.creation.photo.edit.render.RenderResult;
import com.dalnera.creation.photo.edit.render.RenderStatus;
import com.dalnera.creation.photo.edit.render.RenderTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UploadTask extends BackgroundCallable implements RenderListener {
    public final Activity activity;
    private final StateMachine<CaptureAction> stateMachine;
    private final Bitmap bitmap;
    private final IgFilterGroup filterGroup;
    private final FilterRenderer renderer;
    private final PendingMedia pendingMedia;
    private final LuxFilterData luxFilterData;
    private final LuxFilterSettings luxFilterSettings;
    private final UploadCallback callback;
    private final boolean highQualityDecor;
    /**
     * Filled once from the constructor's varargs. call() hands these targets to the renderer, and
     * both result paths look for UPLOAD among them.
     */
    private final List<RenderTarget> targets = new ArrayList<>();

    public UploadTask(Activity activity, StateMachine<CaptureAction> stateMachine, Bitmap bitmap, IgFilterGroup igFilterGroup, FilterRenderer filterRenderer, PendingMedia pendingMedia, LuxFilterData luxFilterData, LuxFilterSettings luxFilterSettings, UploadCallback uploadCallback, boolean highQualityDecor, RenderTarget... renderTargets) {
        this.activity = activity;
        this.stateMachine = stateMachine;
        this.bitmap = bitmap;
        this.filterGroup = igFilterGroup;
        this.renderer = filterRenderer;
        this.pendingMedia = pendingMedia;
        this.luxFilterData = luxFilterData;
        this.luxFilterSettings = luxFilterSettings;
        this.callback = uploadCallback;
        this.highQualityDecor = highQualityDecor;
        Collections.addAll(this.targets, renderTargets);
    }

    public static UploadTask create(Activity activity, StateMachine<CaptureAction> stateMachine, Bitmap bitmap, IgFilterGroup igFilterGroup, FilterRenderer filterRenderer, PendingMedia pendingMedia, UploadCallback uploadCallback, boolean highQualityDecor) {
        // Passes no lux filter data or settings, so restoreFilterGroup later receives nulls for
        // both. UPLOAD is the only render target.
        return new UploadTask(activity, stateMachine, bitmap, igFilterGroup, filterRenderer, pendingMedia, null, null, uploadCallback, highQualityDecor, RenderTarget.UPLOAD);
    }

    @Override
    public final void onRenderStart() {
    }

    @Override
    public final void onRenderComplete(List<RenderResult> list) {
        boolean success;
        // success is worked out again for each result. Only results whose request targets UPLOAD
        // are acted on, so outcomes for other targets are ignored here.
        for (RenderResult result : list) {
            if (result.status == RenderStatus.SUCCESS) {
                success = true;
            } else {
                success = false;
            }
            if (result.request.target == RenderTarget.UPLOAD) {
                handleUploadResult(success, result);
            }
        }
        // Runs once after all results are handled, whatever their status, before the state machine
        // is told the render is done.
        restoreFilterGroup();
        BackgroundExecutor.post(new QueuedEvent(this.stateMachine, new UploadRenderedEvent()));
    }

    @Override
    public final void onRenderUpdate(Map<RenderRequest, RenderResult> map) {
    }

    private void handleUploadResult(boolean success, RenderResult result) {
        // The callback is optional. When present, onRenderFinished runs on both success and
        // failure, always before onRenderSucceeded.
        if (this.callback != null) {
            this.callback.onRenderFinished();
        }
        if (success) {
            if (result != null) {
                this.pendingMedia.uploadImageHeight = result.outputSize.y;
                this.pendingMedia.uploadImageWidth = result.outputSize.x;
                this.pendingMedia.uploadImageWidth = result.outputSize.x;
                this.pendingMedia.uploadImageHeight = result.outputSize.y;
                // The output size is the rendered image and the input size becomes the original
                // dimensions. A 3024x4032 input rendered to 1080x1440 stores those two pairs.
                this.pendingMedia.originalWidth = result.inputSize.x;
                this.pendingMedia.originalHeight = result.inputSize.y;
                // The rendered file path is taken from the request that produced this result.
                this.pendingMedia.imageFilePath = result.request.outputPath;
                // isRendering is cleared and readyForUpload set before the store is notified, so
                // its listeners see finished media.
                this.pendingMedia.isRendering = false;
                this.pendingMedia.readyForUpload = true;
                PendingMediaStore.getInstance().notifyChanged();
            }
            // Persisting before onRenderSucceeded means the saved store holds the ready media
            // before the callback starts an upload.
            PendingMediaStore.persist(this.activity.getApplicationContext());
            if (this.callback != null) {
                this.callback.onRenderSucceeded();
            }
            return;
        }
        // runOnUiThread lets the toast show whichever thread reaches this failure path.
        this.activity.runOnUiThread(new UploadErrorToast(this));
        this.pendingMedia.isRendering = false;
        // A failure discards the pending media: it is removed by key from the store, and the
        // manager is notified of the change.
        PendingMediaStore.getInstance().remove(this.pendingMedia.key);
        PendingMediaManager.getInstance().notifyChanged();
        // When the render never started there is no result, so no status detail is sent with the
        // report.
        ErrorLogger.report("Stories camera upload fail", result == null ? "" : "Status: " + result.status);
    }

    private void restoreFilterGroup() {
        // Undoes the overlay set in call() and reapplies the lux filter data and settings held by
        // this task to the filter group.
        FilterGroupHelper.setOverlayImage(this.filterGroup, null, -1.0f);
        FilterGroupHelper.restoreLuxFilter(this.filterGroup, this.luxFilterData, this.luxFilterSettings);
    }

    @Override
    public final Object call() {
        if (this.bitmap != null) {
            File saveDecorImage = DecorImageWriter.saveDecorImage(this.activity, this.bitmap, this.highQualityDecor);
            // The ratio is width over height as floats, so a 720x1280 bitmap gives 0.5625. The
            // same file path is also stored on the pending media when there is one.
            FilterGroupHelper.setOverlayImage(this.filterGroup, saveDecorImage.getAbsolutePath(), ((float) this.bitmap.getWidth()) / ((float) this.bitmap.getHeight()));
            if (this.pendingMedia != null) {
                this.pendingMedia.decorImageFilePath = saveDecorImage.getAbsolutePath();
            }
        } else {
            // Without a bitmap, the overlay is cleared with a null path and a -1 ratio, so no
            // decor image is drawn.
            FilterGroupHelper.setOverlayImage(this.filterGroup, null, -1.0f);
        }
        // A false return means the render did not start, so no results arrive. Each UPLOAD entry
        // in targets gets the failure handling with a null result, and the filter group is
        // restored here instead of in onRenderComplete.
        if (!this.renderer.render(this, this.filterGroup, this.targets.toArray(new RenderTarget[0]))) {
            for (RenderTarget target : this.targets) {
                if (target == RenderTarget.UPLOAD) {
                    handleUploadResult(false, null);
                }
            }
            restoreFilterGroup();
        }
        return null;
    }
}
