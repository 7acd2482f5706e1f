package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.creation.capture.quickcapture.upload.StoryImageSaveTask;

import java.io.IOException;
import java.util.List;
import java.util.NavigableSet;
import java.util.concurrent.Callable;

/**
 * Renders a pending media's decor (its overlay bitmap, if any, and its timed layers) and marks it
 * ready, without starting its upload: the story image save's work, for a photo exported as a
 * still video.
 */
final class MediaRenderTask implements Callable<Object> {
    final Context context;
    final PendingMedia pendingMedia;
    final Bitmap bitmap;
    final List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables;

    MediaRenderTask(Context context, PendingMedia pendingMedia, Bitmap bitmap, List<Pair<Drawable, NavigableSet<TrackedRegion>>> timedDrawables) {
        this.context = context;
        this.pendingMedia = pendingMedia;
        this.bitmap = bitmap;
        this.timedDrawables = timedDrawables;
    }

    @Override
    public final Object call() throws IOException {
        return new StoryImageSaveTask(this.context, this.pendingMedia, this.bitmap, this.timedDrawables, false, true).call();
    }
}
