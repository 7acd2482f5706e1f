/*
 * Finishes a story image's pending media without running the filter renderer. It stores the decor
 * bitmap as a file, renders the timed drawables into decor images, marks the media ready and
 * notifies the pending media store. With uploadNow set, it also persists the store and starts the
 * upload.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.filter.DecorImageWriter;
import com.dalnera.creation.capture.quickcapture.filter.DecorRenderer;

import java.io.IOException;
import java.util.List;
import java.util.NavigableSet;

public final class StoryImageSaveTask extends BackgroundCallable {
    private final Context context;
    private final PendingMedia pendingMedia;
    private final Bitmap bitmap;
    private final List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables;
    private final boolean uploadNow;
    private final boolean highQualityDecor;

    public StoryImageSaveTask(Context context, PendingMedia pendingMedia, Bitmap bitmap, List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables, boolean uploadNow, boolean highQualityDecor) {
        this.context = context;
        this.pendingMedia = pendingMedia;
        this.bitmap = bitmap;
        this.timedDrawables = timedDrawables;
        this.uploadNow = uploadNow;
        this.highQualityDecor = highQualityDecor;
    }

    @Override
    public final Object call() throws IOException {
        // With no bitmap, decorImageFilePath keeps whatever value it already had.
        if (this.bitmap != null) {
            this.pendingMedia.decorImageFilePath = DecorImageWriter.saveDecorImage(this.context, this.bitmap, this.highQualityDecor).getAbsolutePath();
        }
        // If any step up to here throws, call() exits before readyForUpload is set, so the media
        // is never marked ready with half-filled decor fields.
        this.pendingMedia.renderedDecorImages = DecorRenderer.renderDecorImages(this.context, this.timedDrawables);
        // The flag is set only after both decor fields are filled. The store is notified
        // afterwards so its listeners see the complete media.
        this.pendingMedia.readyForUpload = true;
        PendingMediaStore.getInstance().notifyChanged();
        if (this.uploadNow) {
            // Persisting before startUpload means the saved store already holds the ready media
            // when the upload begins.
            PendingMediaStore.persist(this.context.getApplicationContext());
            MediaUploadManager.getInstance(this.context).startUpload(this.pendingMedia, (ViewMediaEvent) null);
        }
        return null;
    }
}
