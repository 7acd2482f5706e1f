/*
 * Combines two fake factories, hardware first. Each fake hands out its own single encoder for any
 * codec, so assertSame shows which factory the composite picked. The offered codecs are flattened
 * to name plus parameter values to check their order and that repeats are dropped.
 */
package com.bririnix.igrtc.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoder;
import org.webrtc.VideoEncoderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The call's encoder factory (hardware first, then software): it offers each codec once, in
 * factory order, the earlier factory's variant kept, and an encoder comes from the first factory
 * that lists the codec (same name in any case and same parameters).
 */
public class CompositeVideoEncoderFactoryTest {
    static final class Factory implements VideoEncoderFactory {
        final VideoCodecInfo[] codecs;
        /**
         * Each factory holds one encoder instance, returned for every request, so the encoder's
         * identity tells which factory made it.
         */
        final VideoEncoder encoder = new VideoEncoder() { };

        Factory(VideoCodecInfo... codecs) {
            this.codecs = codecs;
        }

        @Override
        public VideoEncoder createEncoder(VideoCodecInfo info) {
            return encoder;
        }

        @Override
        public VideoCodecInfo[] getSupportedCodecs() {
            return codecs;
        }
    }

    static VideoCodecInfo codec(String name, String... params) {
        // An optional key and value pair becomes the codec's single parameter; with none the
        // parameters are empty.
        return new VideoCodecInfo(name, params.length == 0 ? Map.of() : Map.of(params[0], params[1]));
    }

    @Test
    public void offersEachCodecOnceAndEncodesWithTheFirstFactoryListingIt() {
        Factory hardware = new Factory(codec("H264", "profile-level-id", "42e01f"), codec("VP8"));
        Factory software = new Factory(codec("vp8"), codec("VP9"), codec("H264", "profile-level-id", "640c1f"));
        CompositeVideoEncoderFactory factory = new CompositeVideoEncoderFactory(hardware, software);

        List<String> offered = new ArrayList<>();
        for (VideoCodecInfo info : factory.getSupportedCodecs()) {
            offered.add(info.name + info.params.values());
        }
        // Software's "vp8" is dropped as a repeat of hardware's "VP8" in a different letter case.
        // Its H264 stays because its profile-level-id differs from hardware's.
        assertEquals(List.of("H264[42e01f]", "VP8[]", "VP9[]", "H264[640c1f]"), offered);

        // "vp8" is served by hardware despite the case. "VP9" and the second H264 exist only in
        // software, and AV1 is listed by neither factory, which gives null.
        assertSame(hardware.encoder, factory.createEncoder(codec("vp8")));
        assertSame(software.encoder, factory.createEncoder(codec("VP9")));
        assertSame(software.encoder, factory.createEncoder(codec("H264", "profile-level-id", "640c1f")));
        assertNull(factory.createEncoder(codec("AV1")));
    }
}
