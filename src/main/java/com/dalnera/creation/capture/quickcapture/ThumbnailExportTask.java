/*
 * Encodes a bitmap as a still video of a set length into the clip's file path. It then runs a
 * MediaRenderTask for the pending media and media list. Both steps run in order inside call(), so
 * any exception from encoding propagates and the render step never starts.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.util.video.StillVideoEncoder;
import com.dalnera.util.media.VideoClip;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

final class ThumbnailExportTask implements Callable {
    final Bitmap bitmap;
    final VideoClip media;
    final int outputWidth;
    final int outputHeight;
    final int durationMs;
    final Context context;
    final PendingMedia pendingMedia;
    final List mediaList;

    ThumbnailExportTask(Bitmap bitmap, VideoClip media, int outputWidth, int outputHeight, int durationMs, Context context, PendingMedia pendingMedia, List mediaList) {
        this.bitmap = bitmap;
        this.media = media;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.durationMs = durationMs;
        this.context = context;
        this.pendingMedia = pendingMedia;
        this.mediaList = mediaList;
    }

    @Override
    public final Object call() throws Exception {
        // The duration is converted from milliseconds to seconds as a float, so 3000 becomes 3.0
        // and 1500 becomes 1.5.
        new StillVideoEncoder().encode(bitmap, new File(media.filePath).getCanonicalPath(), outputWidth, outputHeight, durationMs / 1000.0f);
        Context applicationContext = context.getApplicationContext();
        // The render task receives the application context taken from the held context, along with
        // null for its third argument.
        new MediaRenderTask(applicationContext, pendingMedia, null, mediaList).call();
        // Nothing useful is returned; callers only learn of completion or a thrown exception.
        return null;
    }
}
