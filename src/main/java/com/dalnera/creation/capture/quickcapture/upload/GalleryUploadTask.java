/*
 * Renders the filter group to the gallery target, with an optional decor bitmap laid over it, and
 * reports the outcome as a toast. call() writes the bitmap to a decor file, attaches that file as
 * the overlay, then starts the render with this task as listener. The render may complete or fail
 * to start. Either way, finish() clears the overlay and posts a SaveResultToast carrying the
 * success flag.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.filter.DecorImageWriter;
import com.dalnera.creation.capture.quickcapture.SaveToGalleryHandler;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class GalleryUploadTask implements RenderListener, Callable {
    final Context context;
    final Bitmap bitmap;
    final IgFilterGroup filterGroup;
    final SaveToGalleryHandler saveHandler;
    final FilterRenderer renderer;
    final LuxFilterData luxFilterData;
    final LuxFilterSettings luxFilterSettings;

    public GalleryUploadTask(Context context, Bitmap bitmap, IgFilterGroup igFilterGroup, FilterRenderer filterRenderer, LuxFilterData luxFilterData, LuxFilterSettings luxFilterSettings, SaveToGalleryHandler saveToGalleryHandler) {
        this.context = context;
        this.bitmap = bitmap;
        this.filterGroup = igFilterGroup;
        this.renderer = filterRenderer;
        this.luxFilterData = luxFilterData;
        this.luxFilterSettings = luxFilterSettings;
        this.saveHandler = saveToGalleryHandler;
    }

    @Override
    public final void onRenderStart() {
    }

    @Override
    public final void onRenderComplete(List<RenderResult> list) {
        // Only the first result decides the outcome. An empty list, or a first result with any
        // status other than SUCCESS, counts as a failed save.
        finish(!list.isEmpty() && list.get(0).status == RenderStatus.SUCCESS);
    }

    @Override
    public final void onRenderUpdate(Map<RenderRequest, RenderResult> map) {
    }

    private void finish(boolean success) {
        // Removes the decor overlay so the filter group no longer carries it after this save. It
        // uses the same null path and -1 ratio that call() uses when there is no bitmap.
        FilterGroupHelper.setOverlayImage(this.filterGroup, null, -1.0f);
        // finish is reached both from onRenderComplete and from a render that could not start in
        // call(). Both paths report through the same SaveResultToast.
        BackgroundExecutor.post(new SaveResultToast(this, success));
    }

    @Override
    public final Object call() {
        if (this.bitmap != null) {
            // The gallery copy always writes the decor at high quality. The ratio passed along is
            // width over height, so a 1080x1920 bitmap gives 0.5625.
            File saveDecorImage = DecorImageWriter.saveDecorImage(this.context, this.bitmap, true);
            FilterGroupHelper.setOverlayImage(this.filterGroup, saveDecorImage.getAbsolutePath(), ((float) this.bitmap.getWidth()) / ((float) this.bitmap.getHeight()));
        } else {
            FilterGroupHelper.setOverlayImage(this.filterGroup, null, -1.0f);
        }
        // A false return means the render was not started. The failure is reported here directly
        // so the progress dialog is still dismissed and the overlay cleared.
        if (!this.renderer.render(this, this.filterGroup, RenderTarget.GALLERY)) {
            finish(false);
        }
        return null;
    }
}
