package com.dalnera.creation.photo.edit.render;

import android.content.Context;

import com.dalnera.creation.base.PendingDoneListener;
import com.dalnera.creation.base.PhotoSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A render of one photo of an album for upload: its session, the longest side (maxSize) and JPEG
 * quality of the output, and who is told: an optional RenderListener, and the album's
 * PendingDoneListener once every output is written.
 */
public class PhotoRenderRequest implements RenderListener {
    public final Context context;
    public final PhotoSession photoSession;
    public final int maxSize;
    public final int quality;
    /** The outputs written, once the render is complete. */
    public final List<RenderResult> results = new ArrayList<>();
    private final RenderListener listener;
    private final PendingDoneListener doneListener;

    public PhotoRenderRequest(Context context, PhotoSession photoSession, RenderListener listener,
                              PendingDoneListener doneListener, int maxSize, int quality) {
        this.context = context;
        this.photoSession = photoSession;
        this.listener = listener;
        this.doneListener = doneListener;
        this.maxSize = maxSize;
        this.quality = quality;
    }

    @Override
    public void onRenderStart() {
        if (this.listener != null) {
            this.listener.onRenderStart();
        }
    }

    @Override
    public void onRenderUpdate(Map<RenderRequest, RenderResult> update) {
        if (this.listener != null) {
            this.listener.onRenderUpdate(update);
        }
    }

    @Override
    public void onRenderComplete(List<RenderResult> renderResults) {
        this.results.clear();
        this.results.addAll(renderResults);
        for (RenderResult result : renderResults) {
            // The photo's upload file: the album's item is shared from it.
            if (result.status == RenderStatus.SUCCESS && result.request.target == RenderTarget.UPLOAD) {
                this.photoSession.filePath = result.request.outputPath;
            }
        }
        if (this.listener != null) {
            this.listener.onRenderComplete(renderResults);
        }
        if (this.doneListener != null) {
            this.doneListener.onPendingDone();
        }
    }
}
