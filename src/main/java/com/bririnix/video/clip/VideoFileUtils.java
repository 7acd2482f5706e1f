package com.bririnix.video.clip;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** Checks whether a video file can be played here. */
public final class VideoFileUtils {
    private VideoFileUtils() {
    }

    /**
     * Whether the clip's file was read as a video (a size and a duration); with checkDecoder, also
     * whether this device has a decoder for its format.
     */
    public static boolean isPlayable(Context context, Clip clip, boolean checkDecoder) {
        if (clip == null || clip.width <= 0 || clip.height <= 0 || clip.durationMs <= 0) {
            return false;
        }
        if (!checkDecoder || clip.format == null) {
            return true;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(clip.format)) {
                    return true;
                }
            }
        }
        return false;
    }
}
