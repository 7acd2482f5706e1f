/*
 * A playable item: its id, media info and URL, plus flags that decide how VideoPlayer loads it,
 * seeks in it and reads its position.
 */
package com.bririnix.video.player.playback2;

import com.dalnera.common.ad.MediaAdInfo;

public interface MediaSource {
    String getId();
    MediaAdInfo getMediaInfo();

    boolean isTimeBased();
    boolean isSeekable();
    boolean isDirectUrl();

    String getUrl();
}
