/*
 * Combines several WebRTC video decoder factories, asking each in constructor order for a decoder
 * for the codec type and returning the first non-null one, or null when none gives one.
 */
package com.bririnix.igrtc.webrtc;

import android.support.annotation.Keep;

import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

@Keep
public class CompositeVideoDecoderFactory implements VideoDecoderFactory {

    private final VideoDecoderFactory[] factories;

    public CompositeVideoDecoderFactory(VideoDecoderFactory... factories) {
        // The varargs array is stored as passed; with no factories createDecoder returns null.
        this.factories = factories;
    }

    @Override
    @Keep
    public VideoDecoder createDecoder(String codecType) {
        VideoDecoder decoder;
        for (VideoDecoderFactory videoDecoderFactory : factories) {
            decoder = videoDecoderFactory.createDecoder(codecType);
            if (decoder != null) {
                getClass();
                videoDecoderFactory.getClass();
                return decoder;
            }
        }
        decoder = null;
        return decoder;
    }
}
