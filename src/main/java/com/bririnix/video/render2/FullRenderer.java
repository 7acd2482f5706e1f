package com.bririnix.video.render2;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.core.RenderTarget;
import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.FilterException;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.filterkit.gl.DrawContext;
import com.bririnix.filterkit.gl.Framebuffer;
import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.util.MediaRotation;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.creation.capture.quickcapture.FrameListener;
import com.dalnera.util.creation.VideoTransform;
import com.dalnera.util.creation.VideoTransforms;

import java.nio.Buffer;

/** A renderer for the final output.
 *  Supports optionally rendering a secondary filter after the normal filter.
 *  {@link SurfaceRenderer} for other documentation.
 */
public final class FullRenderer extends SurfaceRenderer {
    /**
     * Identity-style transform shared by the YUV pass (in frame-clock mode) and by any custom
     * filter.
     */
    public final VideoTransform defaultTransform = VideoTransforms.create();
    private boolean legacyMode;
    /**
     * Created only when secondaryFilter is already set when onSizeChanged runs, so it may stay
     * null.
     */
    protected Framebuffer secondBuffer;
    protected Framebuffer thirdBuffer;
    public Framebuffer mainBuffer;

    public VideoTransform mediaTransform;
    /** The media handler's frame clock: the transform that follows the video's own frames. */
    public final VideoTransform frameClock;

    /** Whether or not to render through the secondary filter path this round. */
    public boolean useSecondaryFilter;
    public volatile boolean metadataReady;
    /** Set once the surface's buffers are made (onSizeChanged): frames can be drawn. */
    public volatile boolean ready;
    public MediaInfo mediaInfo;

    /** An extra filter drawn after the normal filter; must be null when the secondary path is used. */
    public VideoFilter customFilter;

    /** A callback invoked before a frame is drawn through the regular path. */
    public FrameListener frameCallback;

    /** A final filter to convert to YUV space. */
    protected VideoFilter yuvFilter = new VideoFilter(null, FilterPreset.YUV);

    /** A normal filter to re-render video to final output buffer. */
    public VideoFilter normalFilter = new VideoFilter(null, FilterPreset.NORMAL);

    /** A secondary filter to render video through after the normal filter. */
    public BaseFilter secondaryFilter;

    /** @param legacyMode whether to use legacy mode - {@link #legacyMode} */
    public FullRenderer(RenderContext context, boolean legacyMode, boolean useFrameClock) {
        super(context);
        this.frameClock = this.mediaHandler.frameClock;
        this.legacyMode = legacyMode;
        this.useFrameClock = useFrameClock;
    }

    /**
     * Requires onSizeChanged to have run first; mainBuffer and secondBuffer are otherwise null.
     */
    @Override
    public final void onResize(int width, int height) {
        mainBuffer.resize(width, height);
        secondBuffer.resize(width, height);
        if (thirdBuffer != null) {
            thirdBuffer.resize(width, height);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // super.onSizeChanged runs first so the external texture and SurfaceTexture exist before
        // the buffers are made.
        mainBuffer = new Framebuffer(width, height);
        secondBuffer = new Framebuffer(width, height);
        normalFilter.setup();
        yuvFilter.setup();
        // A secondary filter assigned after this point gets no thirdBuffer until the next size
        // change.
        if (secondaryFilter != null) {
            thirdBuffer = new Framebuffer(width, height);
        }
        // A fresh transform replaces the old one, so the filters must be rebound to it right
        // after. Legacy setMediaInfo writes into this object, so it needs this method to have run.
        this.mediaTransform = VideoTransforms.create();
        updateFilterTimelines(this);
        if (this.legacyMode && this.mediaInfo != null) {
            setMediaInfo(this.mediaInfo);
        }
        this.ready = true;
    }

    @Override
    protected final RenderTarget getOutputTarget(RenderTarget wtf) {
        // The OES copy lands in mainBuffer, which drawOutput then reads as the normal filter's
        // input.
        return mainBuffer;
    }

    @Override
    protected final void drawOutput(RenderTarget output) {
        DrawContext drawContext = this.context.drawContext;

        // Read once so a single frame follows one path even if the flag changes during the draw.
        boolean doSecondaryRender = useSecondaryFilter;

        if (doSecondaryRender) {
            // The secondary path cannot be combined with a custom filter.
            if (customFilter != null) {
                // Thrown with no message.
                throw new IllegalArgumentException();
            }
            normalFilter.render(drawContext, mainBuffer, secondBuffer);

            if (secondaryFilter != null) {
                // We have a secondary filter - the input for YUV is the third buffer.
                try {
                    // On FilterException the error is logged and reported, and the YUV pass still
                    // reads thirdBuffer, which then holds whatever it last held.
                    secondaryFilter.render(drawContext, secondBuffer, thirdBuffer);
                } catch (FilterException e) {
                    com.facebook.c.a.a.b("FullRenderer", "Secondary filter failed", e);
                    ErrorLogger.getInstance().report("FullRenderer render exception", e, true);
                }
                yuvFilter.render(drawContext, thirdBuffer, output);
            } else {
                // Only have one real filter - just set last result as input
                yuvFilter.render(drawContext, secondBuffer, output);
            }
        } else {
            // No secondary filter this round
            if (frameCallback != null) {
                // Called only on the regular path, never on the secondary path.
                frameCallback.onFrame();
            }
            if (customFilter != null) {
                // Has a custom filter, render it after the normal filter
                normalFilter.render(drawContext, mainBuffer, secondBuffer);
                customFilter.render(drawContext, secondBuffer, output);
            } else {
                // Normal filter
                normalFilter.render(drawContext, mainBuffer, output);
            }
        }
    }

    /**
     * With the frame clock, the normal filter follows the media handler's clock and YUV uses the
     * default transform. Without it, both share mediaTransform. A custom filter always uses the
     * default transform.
     */
    public static void updateFilterTimelines(FullRenderer renderer) {
        renderer.normalFilter.transform = renderer.useFrameClock ? renderer.mediaHandler.frameClock : renderer.mediaTransform;
        renderer.yuvFilter.transform = renderer.useFrameClock ? renderer.defaultTransform : renderer.mediaTransform;
        if (renderer.customFilter != null) {
            renderer.customFilter.transform = renderer.defaultTransform;
        }
    }

    /**
     * Assigning normalFilter directly skips this transform binding.
     */
    public final void setNormalFilter(VideoFilter filter) {
        this.normalFilter = filter;
        filter.transform = this.useFrameClock ? this.mediaHandler.frameClock : this.mediaTransform;
    }

    /**
     * The clip of an edit session as the media info it plays with: its size, the rotation its
     * frames need, its length and type, and whether it is mirrored (front camera).
     */
    public final void setMediaInfo(PendingMediaItem item) {
        MediaInfo info = new MediaInfo();
        info.width = item.width;
        info.height = item.height;
        info.orientation = item.rotation;
        info.durationMs = item.durationMs;
        info.mimeType = item.getMimeType();
        info.frontFacing = item.flipped;
        setMediaInfo(info);
    }

    /** In legacy mode, applies the media info directly to this renderer's transform. */
    @Override
    public final void setMediaInfo(MediaInfo mediaInfo) {
        // Only legacy mode fills mediaTransform itself and sets metadataReady. Otherwise the media
        // handler receives the info.
        if (!this.legacyMode) {
            super.setMediaInfo(mediaInfo);
        } else {
            this.mediaInfo = mediaInfo;
            float width = mediaInfo.width;
            float height = mediaInfo.height;
            int rotationDegrees = MediaRotation.getRotation(mediaInfo);
            float pixelWidth = mediaInfo.pixelWidth;
            float[] matrix = VideoTransforms.scaleMatrix(width, height, pixelWidth);
            // put advances the buffer position; it is reset to 0 so readers start at the first
            // element.
            this.mediaTransform.scaleMatrix.put(matrix);
            ((Buffer) this.mediaTransform.scaleMatrix).position(0);
            int rot = 0;
            // Rotation is applied only when orientation is not -1 and the frames are not already
            // rotated; otherwise a rotation of 0 is used.
            if (!(mediaInfo.orientation == -1) && !mediaInfo.alreadyRotated) {
                rot = rotationDegrees;
            }
            float[] rotation = VideoTransforms.rotationMatrix(rot);
            this.mediaTransform.rotationMatrix.put(rotation);
            ((Buffer) this.mediaTransform.rotationMatrix).position(0);
            updateFilterTimelines(this);
            // Volatile write after both matrices are filled, so a thread that reads true also sees
            // the new matrices.
            this.metadataReady = true;
        }
    }
}
