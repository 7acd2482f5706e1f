/*
 * Writes a scaled JPEG of a pending video's first frame and compares or stores the edit settings
 * kept on a pending media. hasEditChanged and applyEdits cover the same five fields (filter,
 * strength, trim start, trim end, mirroring). After applyEdits, hasEditChanged with the same
 * arguments returns false. needsProcessing is true when a filter, trim, flip or mirroring is set.
 */
package com.dalnera.creation.video.util;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.util.creation.TimeFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class VideoThumbnails {
    private static final Class logTag = VideoThumbnails.class;

    public static void saveInitialFrame(PendingMedia media, File destinationFile, int width, int height, int quality) {
        if (media != null) {
            PendingMediaItem mediaItem = media.stitchedVideoInfo;
            File file = new File(mediaItem.filePath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap resizedFrame;
            try {
                retriever.setDataSource(file.getAbsolutePath());
                // OPTION_CLOSEST_SYNC takes the sync frame nearest time 0; a null frame ends the
                // method, though finally still releases the retriever.
                Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    return;
                }
                // A camera id of -1 means no camera info: rotation stays 0 and the frame is not
                // flipped.
                boolean flip = mediaItem.cameraId != -1;
                boolean flipped = true;

                int rotation = 0;
                if (flip && mediaItem.cameraId != -1) {
                    Camera.CameraInfo cameraInfo = TimeFormatter.getCameraInfo(mediaItem.cameraId);
                    rotation = cameraInfo.orientation;
                    // Only a front-facing camera (facing 1) mirrors the frame; other cameras keep
                    // flipped false but still rotate by their orientation.
                    if (cameraInfo.facing != 1) {
                        flipped = false;
                    }
                } else {
                    flipped = false;
                }
                resizedFrame = BitmapUtil.scaleAndRotate(frame, width, height, rotation, flipped);
                frame.recycle();
            } catch (RuntimeException e) {
                // the first frame could not be read; no thumbnail is written
                return;
            } finally {
                try {
                // Runs on every path out of the try, including the null-frame return and the
                // RuntimeException case.
                retriever.release();
                } catch (Exception ignored) {
                    // Nothing is left to free.
                }
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destinationFile);
                // Quality is the 0 to 100 JPEG quality Bitmap.compress takes; a destination that
                // cannot be opened is logged and nothing is written.
                resizedFrame.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } catch (FileNotFoundException fnfe) {
                com.facebook.c.a.a.b(logTag, fnfe, "Unable to save initial frame to file.");
            } finally {
                StreamUtil.closeQuietly(fos);
            }
        }
    }

    public static boolean needsProcessing(PendingMedia media) {
        // The trimmed and flipped flags count here, though hasEditChanged compares neither.
        return media.filterTypeOrdinal != 0 || media.trimmed || media.stitchedVideoInfo.flipped || media.mirrored;
    }

    public static boolean hasEditChanged(
            PendingMedia media, int videoFilterId, int videoFilterLevel, int videoTrimStart, int videoTrimEnd, boolean mirrored) {
        boolean filtersChanged = media.filterTypeOrdinal != videoFilterId;
        boolean levelChanged = media.filterStrength != videoFilterLevel;
        PendingMediaItem mediaConfig = media.stitchedVideoInfo;
        // A stored window of 0 to 8000 against a request of 500 to 8000 counts as changed.
        boolean trimChanged = videoTrimStart != mediaConfig.startMs || videoTrimEnd != mediaConfig.endMs;
        boolean flipChanged = media.mirrored != mirrored;
        return filtersChanged || levelChanged || trimChanged || flipChanged;
    }

    public static void applyEdits(
            PendingMedia media, int videoFilterId, int videoFilterLevel, int videoTrimStart, int videoTrimEnd, boolean mirrored) {
        media.filterTypeOrdinal = videoFilterId;
        media.filterStrength = videoFilterLevel;
        media.stitchedVideoInfo.startMs = videoTrimStart;
        media.stitchedVideoInfo.endMs = videoTrimEnd;
        media.mirrored = mirrored;
    }
}
