/*
 * Names the two audio codecs, ISAC and OPUS, as fixed choices.
 */
package com.bririnix.igrtc.codec;

public enum AudioCodec {
    ISAC,
    OPUS
}
