package com.facebook.cameracore.mediapipeline.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.facebook.gl.GlTexture;
import com.facebook.video.gl.common.GlUtil;
import com.facebook.videocodec.effects.common.renderer.EffectsResources;
import com.facebook.videocodec.effects.common.renderer.YuvCopyRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the renderer's upload of frames held in memory
 * (com.facebook.cameracore.mediapipeline.render.CpuFrameRenderer), outside code that no registry
 * serves: buffers and textures for an NV21 frame's luma (width x height bytes) and interleaved
 * chroma (half size, rounded up, two bytes a sample), and the framebuffer the YUV copy draws into.
 * Made on the render thread with a current GL context.
 */
public final class CpuFrameRenderer {
    public final int ySize;
    public final int uvSize;
    public final ByteBuffer yBuffer;
    public final ByteBuffer uvBuffer;
    public final GlTexture yTexture = new GlTexture(GLES20.GL_TEXTURE_2D);
    public final GlTexture uvTexture = new GlTexture(GLES20.GL_TEXTURE_2D);
    public final Framebuffer framebuffer;
    public final YuvCopyRenderer copyRenderer;
    public final float[] transformMatrix = new float[16];

    public CpuFrameRenderer(EffectsResources resources, int width, int height) {
        this.ySize = width * height;
        this.uvSize = ((width + 1) / 2) * ((height + 1) / 2) * 2;
        this.yBuffer = ByteBuffer.allocateDirect(ySize).order(ByteOrder.nativeOrder());
        this.uvBuffer = ByteBuffer.allocateDirect(uvSize).order(ByteOrder.nativeOrder());
        this.framebuffer = new Framebuffer(width, height);
        this.copyRenderer = new YuvCopyRenderer(resources);
        Matrix.setIdentityM(transformMatrix, 0);
    }

    public void release() {
        yTexture.release();
        uvTexture.release();
        framebuffer.release();
        if (copyRenderer.program != null) {
            copyRenderer.program.release();
        }
    }

    /** An RGBA framebuffer of the frame's size, with its colour texture. */
    public static final class Framebuffer {
        public final int width;
        public final int height;
        public final int framebufferId;
        public final GlTexture texture = new GlTexture(GLES20.GL_TEXTURE_2D);

        Framebuffer(int width, int height) {
            this.width = width;
            this.height = height;
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebufferId = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.id, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlUtil.checkGlError("CpuFrameRenderer.Framebuffer");
        }

        void release() {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            texture.release();
        }
    }
}
