/*
 * Describes the nux video to the player as a single on-demand source built from the fetched URL,
 * with an id that is fixed at construction.
 */
package com.bririnix.audience;

import android.os.SystemClock;

import com.bririnix.video.player.playback2.MediaSource;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.MediaAdType;
import com.dalnera.common.ad.VideoVersion;

final class FavoritesVideoSource implements MediaSource {
    private String videoUrl;
    final FavoritesNuxFragment fragment;
    private String sessionId;
    private VideoVersion videoInfo;

    FavoritesVideoSource(FavoritesNuxFragment fragment, String videoUrl) {
        this.fragment = fragment;
        this.videoUrl = videoUrl;
        // The id is the current thread's running time in milliseconds when the source is made,
        // taken once so it stays the same for the life of this source.
        this.sessionId = String.valueOf(SystemClock.currentThreadTimeMillis());
        this.videoInfo = new VideoVersion(102, videoUrl, null, 0, 0, 0);
    }

    @Override
    public final String getId() {
        return this.sessionId;
    }

    @Override
    public final String getUrl() {
        // No direct URL is given here; the video URL reaches the player through the VideoVersion
        // and the url argument in getMediaInfo.
        return null;
    }

    @Override
    public final MediaAdInfo getMediaInfo() {
        return new MediaAdInfo(MediaAdType.Vod, this.sessionId, new VideoVersion[]{this.videoInfo}, null, this.videoUrl, null, null, false, null);
    }

    @Override
    public final boolean isTimeBased() {
        return false;
    }

    @Override
    public final boolean isSeekable() {
        // Reports the stream as neither seekable nor time-based.
        return false;
    }

    @Override
    public final boolean isDirectUrl() {
        return false;
    }
}
