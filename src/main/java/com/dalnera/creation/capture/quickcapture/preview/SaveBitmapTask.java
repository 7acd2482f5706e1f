/*
 * Writes a drawing bitmap to an image file in the background and records the file's URI for one
 * media item. The controller schedules it when leaving an item whose drawing changed. On success,
 * the URI is kept only if that item's saved drawing is still the one the bitmap was taken for. A
 * save that finishes after the user has changed the drawing therefore records nothing.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.DecorImageWriter;
import com.dalnera.ui.widget.drawing.model.Drawing;

import java.io.File;

final class SaveBitmapTask extends BackgroundCallable {
    final QuickCapturePreviewController controller;
    private final String key;
    private final Drawing drawing;
    private final Bitmap bitmap;

    public SaveBitmapTask(QuickCapturePreviewController quickCapturePreviewController, String key, Drawing drawing, Bitmap bitmap) {
        super();
        this.controller = quickCapturePreviewController;
        this.key = key;
        this.drawing = drawing;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        File imageFile = DecorImageWriter.saveDecorImage(this.controller.activity, this.bitmap, true);
        Uri uri = Uri.fromFile(imageFile);
        // The result is the file's URI as a string, which showPreview later passes to the image
        // view's setUrl.
        return uri.toString();
    }

    @Override
    public final void onSuccess(Object result) {
        String path = (String) result;
        // onItemSelected stores this key's state before scheduling the task, so the lookup finds
        // an entry.
        PreviewSnapshot snapshot = this.controller.mediaStates.get(this.key).snapshot;
        // Only keep the saved image if the drawing has not changed since it was captured.
        if (IdComparator.areEqual(this.drawing, snapshot.drawingHolder.drawingView)) {
            this.controller.cachedBitmapUrls.put(this.key, path);
        }
    }
}
