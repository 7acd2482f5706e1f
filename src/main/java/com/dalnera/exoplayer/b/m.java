package com.dalnera.exoplayer.b;

import android.net.Uri;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.VideoVersion;
import com.dalnera.exoplayer.ipc.ParcelableVideoSource;
import com.dalnera.exoplayer.ipc.SourceType;

/**
 * Makes the player service's source of a media's video (the name HeroVideoPlayer.prepare calls).
 */
public final class m {
    private m() {
    }

    /**
     * A live or DASH source when the media is one, else a progressive one. With highQuality the
     * best rendition plays; without it the smallest one, unless the media names its own URL.
     */
    public static ParcelableVideoSource a(MediaAdInfo media, String id, boolean highQuality) {
        String url = media.getUrl();
        if (!highQuality && media.url == null && media.versions != null) {
            VideoVersion smallest = null;
            for (VideoVersion version : media.versions) {
                if (smallest == null || (long) version.width * version.height < (long) smallest.width * smallest.height) {
                    smallest = version;
                }
            }
            url = smallest != null ? smallest.url : url;
        }
        SourceType type = media.isLive ? SourceType.Live
                : media.dashManifest != null ? SourceType.DashVod : SourceType.Progressive;
        return new ParcelableVideoSource(type, id, url == null ? null : Uri.parse(url), media.dashManifest, null);
    }
}
