/*
 * Captures the frame now shown in a TextureView and scales it to a target size computed from a
 * scale factor and the stitched video's aspect ratio. It then saves the scaled frame as a JPEG
 * cover file. The file's path and the scaled width and height are written back onto the pending
 * media, so later steps read the cover from there. Any exception while writing is rethrown
 * unchecked.
 */
package com.dalnera.creation.video.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.TextureView;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.util.creation.media.CropSizeUtil;
import com.dalnera.util.creation.media.JpegQualityUtil;
import com.dalnera.util.video.VideoFileUtil;

import java.io.File;
import java.io.FileOutputStream;

public final class FrameExporter {
    public static void exportFrame(Context ctx, TextureView textureView, PendingMedia pendingMedia, float scale) {
        Bitmap textureBitmap = textureView.getBitmap();
        Integer.valueOf(textureBitmap.getWidth());
        Integer.valueOf(textureBitmap.getHeight());
        // The output size comes from the scale and the aspect ratio, not from the texture bitmap's
        // own dimensions.
        Point size = CropSizeUtil.getTargetSize(ctx, scale, pendingMedia.stitchedVideoInfo.aspectRatio);
        int width = size.x;
        int height = size.y;
        Integer.valueOf(width);
        Integer.valueOf(height);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(textureBitmap, width, height, true);
        textureBitmap.recycle();
        FileOutputStream closeable = null;
        try {
            com.dalnera.util.video.VideoFileUtil.prepareDirectory(ctx);
            File outputFile = VideoFileUtil.createCoverFile(ctx);
            closeable = new FileOutputStream(outputFile);
            // The JPEG quality is chosen from the output width.
            createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, JpegQualityUtil.getQuality(width), closeable);
            // These fields are set only after compress returns, so an exception from creating the
            // file or opening the stream leaves the pending media unchanged.
            pendingMedia.imageFilePath = outputFile.getCanonicalPath();
            pendingMedia.originalWidth = width;
            pendingMedia.originalHeight = height;
            outputFile.getCanonicalPath();
        } catch (Exception e) {
            // Checked I/O errors are wrapped, so callers do not have to declare them.
            throw new RuntimeException(e);
        } finally {
            // Closed on every path, also when compressing fails
            StreamUtil.closeQuietly(closeable);
        }
    }
}
