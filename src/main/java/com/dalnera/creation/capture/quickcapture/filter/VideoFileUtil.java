/*
 * Builds a single-item PendingMedia that describes a local video clip as transcoding input, and
 * resolves cache file locations for rendered video.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.util.VideoMetadataReader;
import com.bririnix.video.clip.Clip;
import com.dalnera.common.util.FileNameUtil;
import com.dalnera.util.media.VideoClip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class VideoFileUtil {
    private static final Class<?> LOG_TAG = VideoFileUtil.class;

    public static PendingMedia buildPendingMedia(VideoClip clip, int videoWidth, int videoHeight) {
        PendingMediaItem pendingMediaItem = new PendingMediaItem();
        pendingMediaItem.mediaSource = clip.source;
        // Rendered or upright clips keep their width, height and rotation; otherwise width and
        // height are swapped and rotation is left unset, e.g. a 1920x1080 clip is recorded as
        // 1080x1920.
        if (clip.isRendered || clip.isUpright) {
            pendingMediaItem.setDimensions(clip.width, clip.height);
            pendingMediaItem.rotation = clip.rotation;
        } else {
            pendingMediaItem.setDimensions(clip.height, clip.width);
        }
        // This is float division, e.g. 1080/1920 gives 0.5625; a zero height gives infinity or NaN
        // rather than an exception.
        pendingMediaItem.aspectRatio = (float) videoWidth / videoHeight;
        pendingMediaItem.startMs = 0;
        // The duration is read from the file itself; the int cast of endMs wraps past
        // Integer.MAX_VALUE milliseconds.
        long durationMs = Clip.fromPath(clip.filePath).durationMs;
        pendingMediaItem.endMs = (int) durationMs;
        pendingMediaItem.durationMs = durationMs;
        pendingMediaItem.fileName = FileNameUtil.getFileName(pendingMediaItem.filePath = clip.filePath);
        List<PendingMediaItem> arrayList = new ArrayList<>();
        arrayList.add(pendingMediaItem);
        PendingMedia pendingMedia = PendingMedia.fromKey(String.valueOf(System.nanoTime()));
        pendingMedia.aspectPostCrop = pendingMediaItem.aspectRatio;
        pendingMedia.videoInfoList = arrayList;
        pendingMedia.originalHeight = pendingMediaItem.height;
        pendingMedia.originalWidth = pendingMediaItem.width;
        pendingMedia.videoMetadata = VideoMetadataReader.read(clip.filePath);
        pendingMedia.sourceType = 1;
        // The stitched info is the same item object that sits in videoInfoList.
        pendingMedia.stitchedVideoInfo = pendingMediaItem;
        // The folder is the name of the clip's parent directory; a path with no parent makes
        // getParentFile return null, and this line then throws.
        pendingMedia.originalFolder = new File(clip.filePath).getParentFile().getName();
        pendingMedia.isLocalOnly = true;
        pendingMedia.isPrepared = true;
        return pendingMedia;
    }

    /** The same as buildPendingMedia. */
    public static PendingMedia createPendingMedia(VideoClip clip, int videoWidth, int videoHeight) {
        return buildPendingMedia(clip, videoWidth, videoHeight);
    }

    public static File getCacheVideoFile(Context context, int videoDisplayWidth) {
        return new File(com.dalnera.util.video.VideoFileUtil.getFilePath(com.dalnera.util.video.VideoFileUtil.newFileName(null, videoDisplayWidth, context), context));
    }
}
