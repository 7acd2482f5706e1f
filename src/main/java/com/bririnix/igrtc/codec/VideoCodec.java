/*
 * Names the three video codecs, VP8, VP9 and H264, as fixed choices.
 */
package com.bririnix.igrtc.codec;

public enum VideoCodec {
    VP8,
    VP9,
    H264
}
