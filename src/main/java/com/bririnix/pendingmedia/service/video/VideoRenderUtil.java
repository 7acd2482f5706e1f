/*
 * Renders a pending video for the gallery, then checks the stitched output path and its file size.
 * It saves to the gallery only when the file is longer than one byte, and it returns whether it
 * saved.
 */
package com.bririnix.pendingmedia.service.video;

import android.content.Context;

import com.bririnix.pendingmedia.storage.MediaStorage;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.util.video.VideoRenderTarget;

import java.io.File;

public final class VideoRenderUtil {
    public static boolean renderAndSave(Context context, PendingMedia pendingMedia) {
        boolean saved = false;
        PendingVideoRenderer videoRenderer = new PendingVideoRenderer(context);
        // The checks below read stitchedVideoFilePath only after this call returns.
        videoRenderer.render(pendingMedia, VideoRenderTarget.GALLERY, new RenderStatusListenerImpl(videoRenderer), null);
        if (pendingMedia.stitchedVideoFilePath == null) {
            ErrorLogger.report("VideoRenderUtil", "No video output found.");
        } else {
            File file = new File(pendingMedia.stitchedVideoFilePath);
            // A file that does not exist reports length 0, so it also lands in the error branch.
            if (file.length() > 1) {
                // The MIME type comes from the path suffix: a path ending in mp4 gets video/mp4,
                // and any other path is saved as Matroska.
                MediaStorage.saveToGallery(context, pendingMedia.stitchedVideoFilePath, file.getAbsolutePath().endsWith("mp4") ? "video/mp4" : "video/x-matroska");
                saved = true;
            } else {
                ErrorLogger.report("VideoRenderUtil", "Video output has invalid size.");
            }
        }
        return saved;
    }
}
