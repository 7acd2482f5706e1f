/*
 * Sets up a pending video and its creation session from a chosen source, copies picked videos on a
 * background executor, and moves a media item's speed, location, audio key and trim state onto the
 * pending media and session. applyClip builds a media item from a clip and feeds it to
 * applyMetadata, with the clip's duration as the final duration.
 */
package com.dalnera.creation.video.util;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.util.AudioKeyUtil;
import com.bririnix.pendingmedia.util.PendingMediaUtil;
import com.bririnix.video.clip.Clip;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.util.video.VideoUtil;

import java.lang.ref.WeakReference;

public final class VideoCreationHelper {
    public static PendingMedia createPendingMedia(Context context, int mediaType, CreationSession session, String key) {
        // The nanosecond clock gives the id the new pending media is created with.
        String sessionId = String.valueOf(System.nanoTime());
        PendingMedia media = PendingMedia.createForVideo(sessionId);
        // The session is reset before the source key and the new media's key are recorded on it.
        session.reset();
        String sourceKey = key;
        session.setSourceKey(sourceKey, true);
        session.addPendingMediaKey(media.key);
        media.thumbnailPath = VideoUtil.generateThumbnailPath(null, -1, context);
        media.sourceType = mediaType;
        return media;
    }

    public static void importVideoAsync(Context context, Uri uri, WeakReference<VideoImportCallback> callback) {
        // The task keeps only the application context and a weak callback, so the copy holds no
        // strong reference to the calling screen.
        Context appContext = context.getApplicationContext();
        BackgroundExecutors.get().execute(com.facebook.tools.dextr.runtime.a.d.a(new VideoImportTask(appContext, uri, callback), 685762961));
    }

    public static void applyMetadata(PendingMediaItem mediaItem, PendingMedia media, CreationSession session, float speed, long finalDuration) {
        PendingMediaUtil.attachMediaItem(media, mediaItem);
        mediaItem.speed = speed;
        media.speed = speed;
        // Location is set only when both coordinates are nonzero: latitude 0.0 with longitude 12.5
        // leaves the session without one.
        if (!(mediaItem.latitude == 0.0d || mediaItem.longitude == 0.0d)) {
            Location location = new Location("video");
            location.setLatitude(mediaItem.latitude);
            location.setLongitude(mediaItem.longitude);
            session.setLocation(location);
        }
        media.audioKey = AudioKeyUtil.computeKey(mediaItem.filePath);
        // True when the final duration outlasts the item's trim window: start 1000, end 5000 and
        // final 4500 give 4500 > 4000, so trimmed is set.
        boolean beyondVideoMax = finalDuration > mediaItem.endMs - mediaItem.startMs;
        session.videoState.settings.trimmed = beyondVideoMax;
        session.videoState.settings.enabled = true;
        session.videoState.settings.speed = speed;
    }

    public static void applyClip(Clip clip, PendingMedia media, CreationSession session, float speed) {
        long finalDuration = clip.duration;
        applyMetadata(PendingMediaUtil.createMediaItem(clip.source, finalDuration), media, session, speed, finalDuration);
    }
}
