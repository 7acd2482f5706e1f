package com.bririnix.video.resize;

import com.bririnix.video.transcode.codec.VideoCodecFactory;

/**
 * What a video resize makes its codecs with: the codec factory that the decoder's retries go
 * through (VideoResizeOperation hands it to its codec pipeline).
 */
public class CaptionHashtagSpan {
    public final VideoCodecFactory factory;

    public CaptionHashtagSpan() {
        this(new VideoCodecFactory());
    }

    public CaptionHashtagSpan(VideoCodecFactory factory) {
        this.factory = factory;
    }
}
