/*
 * Encodes one still picture as an H.264 MP4 video: encode rounds the size down to even numbers,
 * converts the bitmap once with toYuv, and then feeds the same frame to a MediaCodec encoder over
 * and over while draining its output into a MediaMuxer. writePlanes copies the converted planes
 * into each input image the codec hands out. The loop ends when the end-of-stream flag that was
 * queued after the last frame comes back out of the encoder.
 */
package com.dalnera.common.util.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Makes an H.264 MP4 video that shows one picture for a given time: the bitmap is scaled to the
 * video's size, turned into YUV once, and the same frame is encoded at {@link #FRAME_RATE} frames a
 * second.
 */
public final class StillVideoEncoder {
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 30;
    /**
     * How long each dequeue of an input or output buffer waits, 10 ms, before the loop goes on.
     */
    private static final long TIMEOUT_US = 10000L;

    /** Writes to path a video of width by height pixels that shows bitmap for durationSeconds. */
    public void encode(Bitmap bitmap, String path, int width, int height, float durationSeconds) throws IOException {
        // H.264 encoders want even sizes.
        width &= ~1;
        // Clearing the low bit rounds odd sizes down, 721 by 1281 becoming 720 by 1280, which also
        // makes the half-size chroma planes exact.
        height &= ~1;
        // At least one frame: 2.5 seconds gives 75 frames, while 0.01 seconds rounds to 0 and is
        // raised to 1.
        int frames = Math.max(1, Math.round(durationSeconds * FRAME_RATE));
        // Converted once; every queued frame reuses these planes.
        byte[][] planes = toYuv(bitmap, width, height);

        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        // Flexible YUV 4:2:0 leaves the layout to the codec, and writePlanes follows the strides
        // its input Image reports.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // Two bits a pixel with a floor of 500,000 bit/s: 720 by 1280 gives 1,843,200.
        format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(500000, width * height * 2));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        MediaCodec codec = MediaCodec.createEncoderByType(MIME);
        MediaMuxer muxer;
        // If the muxer cannot be opened, the codec is released here, because the try/finally below
        // does not cover this step.
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Stays -1 until the codec reports its output format; samples before that are dropped,
            // and muxer.stop is skipped, since stopping a muxer that never started throws.
            int track = -1;
            int queued = 0;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        // Presentation time from the frame count: frame 45 at 30 fps is 1,500,000
                        // us.
                        long timeUs = queued * 1000000L / FRAME_RATE;
                        // After the last frame, an empty buffer flagged end-of-stream is queued;
                        // input then stops while output keeps draining.
                        if (queued == frames) {
                            codec.queueInputBuffer(inIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            Image image = codec.getInputImage(inIndex);
                            writePlanes(image, planes, width, height);
                            // Size of one 4:2:0 frame: 720 by 1280 gives 1,382,400 bytes.
                            codec.queueInputBuffer(inIndex, 0, width * height * 3 / 2, timeUs, 0);
                            queued++;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                // The muxer can only take a track once the codec reports its actual output format,
                // so the track is added and the muxer started here.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (outIndex >= 0) {
                    ByteBuffer data = codec.getOutputBuffer(outIndex);
                    // Codec config buffers are not written, because the format given to addTrack
                    // already carries that data.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    if (!config && info.size > 0 && track >= 0 && data != null) {
                        // Narrows the buffer to this sample's bytes before it is written.
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        muxer.writeSampleData(track, data, info);
                    }
                    // Each output buffer goes back to the codec, written or not, so the codec does
                    // not run out of buffers.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            codec.stop();
            if (track >= 0) {
                muxer.stop();
            }
        } catch (IllegalStateException e) {
            // State errors from the codec or muxer surface as IOException, like this method's
            // other failures.
            throw new IOException("Cannot encode a still video to " + path, e);
        } finally {
            // Both are released whether encoding finished or failed.
            codec.release();
            muxer.release();
        }
    }

    /** The bitmap scaled to width by height, as Y, U and V planes (U and V at half size). */
    static byte[][] toYuv(Bitmap bitmap, int width, int height) {
        // A null source rect draws the whole bitmap into the full frame, stretching it when the
        // aspect ratios differ.
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        // The scratch bitmap is freed as soon as its pixels are copied out.
        frame.recycle();
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = argb[row * width + col];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                // White (255, 255, 255) gives Y = (56228 >> 8) + 16 = 235, the top of the limited
                // range.
                int b = pixel & 0xff;
                // BT.601 limited range.
                y[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is taken from the top-left pixel of each 2x2 block, with no averaging:
                // row 4, column 6 fills index 2 * (width / 2) + 3.
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int chroma = (row / 2) * (width / 2) + col / 2;
                    u[chroma] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[chroma] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        // Plane order Y, U, V, which writePlanes matches to the Image's planes 0, 1 and 2.
        return new byte[][]{y, u, v};
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** Copies the planes into the codec's input image, minding its row and pixel strides. */
    private static void writePlanes(Image image, byte[][] planes, int width, int height) {
        Image.Plane[] target = image.getPlanes();
        for (int p = 0; p < 3; p++) {
            // Planes 1 and 2 are half as wide and half as high as plane 0.
            int planeWidth = p == 0 ? width : width / 2;
            int planeHeight = p == 0 ? height : height / 2;
            ByteBuffer buffer = target[p].getBuffer();
            int rowStride = target[p].getRowStride();
            int pixelStride = target[p].getPixelStride();
            for (int row = 0; row < planeHeight; row++) {
                for (int col = 0; col < planeWidth; col++) {
                    // Absolute puts leave the buffer's position alone; rowStride may exceed the
                    // width, and pixelStride is 2 when U and V are interleaved.
                    buffer.put(row * rowStride + col * pixelStride, planes[p][row * planeWidth + col]);
                }
            }
        }
    }
}
