package com.dalnera.creation.photo.edit.render;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.creation.base.CompletionCallback;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.processing.ProcessingController;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.util.creation.modes.CreationMode;

import java.util.List;
import java.util.Map;

/**
 * The photo editor's Next: hears the render of the edited photo. The upload file becomes the
 * photo's file, a gallery copy is added to the gallery; once all is written processing stops and
 * the flow goes on (callback), or an error is shown when the upload file could not be written.
 */
public final class ShareTask implements RenderListener {
    private final Context context;
    private final PhotoSession photo;
    private final ProcessingController processingController;
    private final CompletionCallback callback;
    private final CreationMode creationMode;

    public ShareTask(Context context, PhotoSession photo, ProcessingController processingController, CompletionCallback callback, CreationMode creationMode, Bundle extras) {
        this.context = context;
        this.photo = photo;
        this.processingController = processingController;
        this.callback = callback;
        this.creationMode = creationMode;
    }

    /** The click that submitted the render turns processing on. */
    @Override
    public void onRenderStart() {
    }

    @Override
    public void onRenderUpdate(Map<RenderRequest, RenderResult> results) {
        for (RenderResult result : results.values()) {
            if (result.status != RenderStatus.SUCCESS) {
                continue;
            }
            if (result.request.target == RenderTarget.UPLOAD) {
                this.photo.filePath = result.request.outputPath;
                if (this.context instanceof MediaCaptureActivity) {
                    ((MediaCaptureActivity) this.context).onPhotoRendered(result);
                }
            }
        }
    }

    /** Goes on when the upload file was written; a gallery copy that failed does not stop it. */
    @Override
    public void onRenderComplete(List<RenderResult> results) {
        this.processingController.stopProcessing(ProcessingState.PROCESSING);
        boolean uploadWritten = false;
        for (RenderResult result : results) {
            if (result.request.target == RenderTarget.UPLOAD && result.status == RenderStatus.SUCCESS) {
                uploadWritten = true;
            }
        }
        if (uploadWritten) {
            this.callback.onComplete();
        } else {
            Toast.makeText(this.context, this.creationMode == CreationMode.PROFILE_PHOTO ? R.string.error_msg : R.string.error_retry_message, Toast.LENGTH_SHORT).show();
        }
    }
}
