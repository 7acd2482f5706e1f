package com.bririnix.video.transcode.codec;

/** The video codecs the transcoder reads and writes, each with its MIME type. */
public enum VideoCodec {
    CODEC_VIDEO_H264("video/avc"),
    CODEC_VIDEO_MPEG4("video/mp4v-es");

    public final String mimeType;

    VideoCodec(String mimeType) {
        this.mimeType = mimeType;
    }
}
