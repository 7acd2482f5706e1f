package com.bririnix.video.transcode.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

/** Creates and configures decoders and encoders (CodecSession) for a format. */
public class VideoCodecFactory {
    /** A decoder for the format, drawing into the surface. */
    public static CodecSession createByMimeType(String mimeType, MediaFormat format, Surface surface)
            throws CodecCreateException {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(mimeType);
            codec.configure(format, surface, null, 0);
            return new CodecSession(codec, CodecMode.DECODER, surface);
        } catch (IOException | RuntimeException e) {
            throw failed(codec, mimeType, e);
        }
    }

    /** An encoder for the format; with CodecSurfaces.NONE or INPUT it takes frames from its own input surface. */
    public static CodecSession createByMimeType(String mimeType, MediaFormat format, CodecSurfaces surfaces)
            throws CodecCreateException {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface input = surfaces == CodecSurfaces.OUTPUT ? null : codec.createInputSurface();
            return new CodecSession(codec, CodecMode.ENCODER, input);
        } catch (IOException | RuntimeException e) {
            throw failed(codec, mimeType, e);
        }
    }

    /** A decoder for the format from the first codec that supports it and is not excluded by name. */
    public CodecSession createCodec(List<String> excluded, MediaFormat format, Surface surface)
            throws CodecCreateException {
        String mimeType = format.getString(MediaFormat.KEY_MIME);
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || excluded.contains(info.getName()) || !supports(info, mimeType)) {
                continue;
            }
            MediaCodec codec = null;
            try {
                codec = MediaCodec.createByCodecName(info.getName());
                codec.configure(format, surface, null, 0);
                return new CodecSession(codec, CodecMode.DECODER, surface);
            } catch (IOException | RuntimeException e) {
                throw failed(codec, info.getName(), e);
            }
        }
        throw new CodecCreateException(mimeType, new IllegalStateException("No decoder left for " + mimeType));
    }

    private static boolean supports(MediaCodecInfo info, String mimeType) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static CodecCreateException failed(MediaCodec codec, String name, Exception cause) {
        String codecName = name;
        if (codec != null) {
            try {
                codecName = codec.getName();
            } catch (RuntimeException ignored) {
                // A codec that failed to configure may not give its name; the type stands for it.
            }
            codec.release();
        }
        return new CodecCreateException(codecName, cause);
    }
}
