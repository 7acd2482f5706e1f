/*
 * Combines several WebRTC video encoder factories into one. getSupportedCodecs merges their codec
 * lists, keeping the first of any matching entries, and createEncoder hands a codec to the first
 * factory whose list contains a match. Matching uses DefaultVideoEncoderFactory's own comparison,
 * reached through reflection and cached in a static field after the first successful lookup.
 */
package com.bririnix.igrtc.webrtc;

import android.annotation.TargetApi;
import android.support.annotation.Keep;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dalnera.common.errorreporting.ErrorLogger;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoder;
import org.webrtc.VideoEncoderFactory;

@Keep
@TargetApi(19)
public class CompositeVideoEncoderFactory implements VideoEncoderFactory {
    /**
     * Null until the first successful lookup, then shared by every instance.
     */
    private static Method containsSameCodecMethod = null;
    private final VideoEncoderFactory[] factories;

    public CompositeVideoEncoderFactory(VideoEncoderFactory... factories) {
        this.factories = factories;
    }

    // Calls the private DefaultVideoEncoderFactory.containsSameCodec via reflection.
    private static boolean hasSameCodec(List<VideoCodecInfo> list, VideoCodecInfo videoCodecInfo) {
        boolean objectFalse = false;
        try {
            if (containsSameCodecMethod == null) {
                containsSameCodecMethod = DefaultVideoEncoderFactory.class.getDeclaredMethod("containsSameCodec", new Class[]{List.class, VideoCodecInfo.class});
                containsSameCodecMethod.setAccessible(true);
            }
            // The null receiver makes this a static call on the looked-up method.
            return ((Boolean) containsSameCodecMethod.invoke(null, new Object[]{list, videoCodecInfo})).booleanValue();
        } catch (ReflectiveOperationException objectReflectionError) {
            // A failed lookup or call counts as no match, so createEncoder moves on to the next
            // factory and getSupportedCodecs keeps the codec as new.
            ErrorLogger.getInstance().report("CompositeVideoEncoderFactory", "Reflection error.", objectReflectionError, true);
            return objectFalse;
        }
    }

    @Override
    @Keep
    public VideoEncoder createEncoder(VideoCodecInfo videoCodecInfo) {
        for (VideoEncoderFactory videoEncoderFactory : factories) {
            // The first factory in constructor order whose list matches wins, even if a later one
            // also supports the codec; with no match the result is null.
            if (hasSameCodec(Arrays.asList(videoEncoderFactory.getSupportedCodecs()), videoCodecInfo)) {
                getClass();
                videoEncoderFactory.getClass();
                VideoEncoder createEncoder = videoEncoderFactory.createEncoder(videoCodecInfo);
                return createEncoder;
            }
        }
        return null;
    }

    @Override
    @Keep
    public VideoCodecInfo[] getSupportedCodecs() {
        List arrayList = new ArrayList();
        for (VideoEncoderFactory videoEncoderFactory : factories) {
            for (VideoCodecInfo videoCodecInfo : videoEncoderFactory.getSupportedCodecs()) {
                // Earlier factories take precedence: if A and B both list a matching codec, only
                // A's entry is kept, and the result follows first appearance.
                if (hasSameCodec(arrayList, videoCodecInfo)) {
                    getClass();
                } else {
                    arrayList.add(videoCodecInfo);
                }
            }
        }
        return (VideoCodecInfo[]) arrayList.toArray(new VideoCodecInfo[arrayList.size()]);
    }
}
