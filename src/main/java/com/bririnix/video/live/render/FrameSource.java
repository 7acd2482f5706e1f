/*
 * Holds the camera side of the live renderer: an external texture with a SurfaceTexture writing
 * into it, a drawer whose shader depends on skin smoothing, and optional offscreen targets.
 * Callers set the drawer's texture coordinates with updateTexCoords before drawing, read each
 * frame's time through getFrameTimestamp, and call release to free the GL objects. A
 * TimestampTracker, when present and possibly shared, turns raw SurfaceTexture times into
 * normalized ones. The GL calls here need the context that made these objects to be current.
 */
package com.bririnix.video.live.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.facebook.video.gl.common.FrameRenderer;
import com.facebook.video.gl.common.GlUtil;
import com.bririnix.android.R;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.util.ResourceUtil;
import com.dalnera.experiments.AccessExperiments;

public final class FrameSource {
    public SurfaceTexture surfaceTexture;
    private Texture texture;
    public int textureId;
    public boolean enabled;
    public RenderTarget renderTarget;
    public FrameRenderer frameRenderer;
    public final float[] transformMatrix = new float[16];
    public TextureDrawer textureDrawer;
    /** The drawer of the camera texture, as the live renderer names textureDrawer. */
    public TextureDrawer renderer;
    /** The filter pass's buffer and the renderer that draws its texture; made at the first filtered frame. */
    public FrameBuffer frameBuffer;
    public FrameRenderer fboRenderer;
    /** Whether the frame drawn now repeats the last one. */
    public final FrameRepeatState repeatState = new FrameRepeatState();
    /** Set to draw only a cleared frame in place of the camera's. */
    public boolean clearOnly;
    public final SkinSmoothConfig skinSmoothConfig = new SkinSmoothConfig();
    public final TimestampTracker timestampTracker;

    public FrameSource(TimestampTracker timestampTracker) {
        // With no tracker passed, the monotonic-timestamp experiment decides whether this source
        // gets its own tracker or none; a passed tracker is used as is.
        if (timestampTracker == null) {
            this.timestampTracker = AccessExperiments.liveMonotonicPtsEnabled.get().booleanValue() ? new TimestampTracker() : null;
        } else {
            this.timestampTracker = timestampTracker;
        }
        String fragmentShader = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
        // The skinSmoothConfig field initializer runs before this body, so its flag is already set
        // here; when on, a shader read from a raw resource replaces the plain external-texture
        // copy above.
        if (this.skinSmoothConfig.enabled) {
            fragmentShader = ResourceUtil.readRawResource(AppContextHolder.context.getResources(), R.raw.iglive_skin_fragment);
        }
        this.textureDrawer = new TextureDrawer(fragmentShader);
        this.renderer = this.textureDrawer;
        // Uses the same external target that ShaderProgram binds, and the SurfaceTexture below is
        // attached to this texture's id.
        this.texture = new Texture(36197);
        this.textureId = this.texture.id;
        this.surfaceTexture = new SurfaceTexture(this.textureId);
    }

    /**
     * Each part is set to null once freed, so a second call finds nothing left and makes no GL
     * calls.
     */
    public final void release() {
        if (this.texture != null) {
            this.texture.delete();
            this.texture = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        if (this.textureDrawer != null) {
            TextureDrawer drawer = this.textureDrawer;
            if (drawer.program != null) {
                drawer.program = null;
            }
            this.textureDrawer = null;
            this.renderer = null;
        }
        if (this.frameBuffer != null) {
            RenderTarget target = this.frameBuffer.target;
            GLES20.glDeleteTextures(1, new int[]{target.textureId}, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{target.framebufferId}, 0);
            GLES20.glDeleteRenderbuffers(1, new int[]{target.depthBufferId}, 0);
            this.frameBuffer = null;
            this.fboRenderer = null;
        }
        if (this.frameRenderer != null) {
            FrameRenderer renderer = this.frameRenderer;
            if (renderer.program != null) {
                renderer.program = null;
            }
            this.frameRenderer = null;
        }
        if (this.renderTarget != null) {
            RenderTarget target = this.renderTarget;
            int[] ids = new int[1];
            // Only positive ids are passed to the delete calls.
            if (target.textureId > 0) {
                ids[0] = target.textureId;
                GLES20.glDeleteTextures(1, ids, 0);
            }
            if (target.framebufferId > 0) {
                ids[0] = target.framebufferId;
                GLES20.glDeleteFramebuffers(1, ids, 0);
            }
            if (target.depthBufferId > 0) {
                ids[0] = target.depthBufferId;
                GLES20.glDeleteRenderbuffers(1, ids, 0);
            }
            this.renderTarget = null;
        }
    }

    /**
     * Keeps the middle of the texture: when height is greater, the second coordinate keeps a
     * width/height fraction; otherwise the first keeps a height/width fraction. For 720 by 1280,
     * crop is (1 - 0.5625) * 0.5 = 0.21875, so the second coordinate runs from 0.21875 to 0.78125;
     * equal sides give a crop of 0 and the whole texture. The mirrored set swaps 0 and 1 in the
     * first coordinate, and TextureDrawer.draw picks between the two sets.
     */
    public final void updateTexCoords(float width, float height) {
        Mesh mesh = this.textureDrawer.mesh;
        float[] texCoords;
        float[] mirroredTexCoords;
        if (height > width) {
            float crop = (1.0f - (width / height)) * 0.5f;
            texCoords = new float[]{0.0f, crop, 1.0f, crop, 0.0f, 1.0f - crop, 1.0f, 1.0f - crop};
            mirroredTexCoords = new float[]{1.0f, crop, 0.0f, crop, 1.0f, 1.0f - crop, 0.0f, 1.0f - crop};
        } else {
            float crop = (1.0f - (height / width)) * 0.5f;
            texCoords = new float[]{crop, 0.0f, 1.0f - crop, 0.0f, crop, 1.0f, 1.0f - crop, 1.0f};
            mirroredTexCoords = new float[]{1.0f - crop, 0.0f, crop, 0.0f, 1.0f - crop, 1.0f, crop, 1.0f};
        }
        mesh.texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
        mesh.mirroredTexCoordBuffer = GlUtil.createFloatBuffer(mirroredTexCoords);
    }

    /** The same as {@link #getFrameTimestamp}: the time the outputs present the frame at. */
    public final long getTransform() {
        return getFrameTimestamp();
    }

    /**
     * Reads the raw time through TransformHelper and, when a tracker exists, passes it through
     * that tracker's normalize; without one, the raw value is returned.
     */
    public final long getFrameTimestamp() {
        return this.timestampTracker != null ? this.timestampTracker.normalize(TransformHelper.getTimestamp(this.surfaceTexture)) : TransformHelper.getTimestamp(this.surfaceTexture);
    }
}
