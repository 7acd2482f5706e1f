package com.bririnix.video.transcode.media;

import android.net.Uri;

import com.bririnix.pendingmedia.model.MediaInfo;

/** Reads what a resize needs to know of its input video: size, rotation, length and type. */
public interface MediaInfoProvider {
    MediaInfo getMediaInfo(Uri uri);
}
