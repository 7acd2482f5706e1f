/*
 * Creates an offscreen render target of a fixed size: a texture and a renderbuffer of that size
 * attached to a new framebuffer, whose completeness is checked before the constructor returns. The
 * ids are kept for callers to render into and to delete, and a current GL context is needed while
 * constructing.
 */
package com.bririnix.video.live.render;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

public final class RenderTarget {
    public final int width;
    public final int height;
    public final int textureId;
    public final int framebufferId;
    final int depthBufferId;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GlUtil.checkGlError("glGenTextures");
        this.textureId = ids[0];
        GLES20.glBindTexture(3553, this.textureId);
        GlUtil.checkGlError("glBindTexture " + this.textureId);
        // A null data pointer reserves width by height storage without uploading pixels, so the
        // contents are undefined until something is drawn.
        GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10241, 9728.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GlUtil.checkGlError("glTexParameter");
        GLES20.glGenFramebuffers(1, ids, 0);
        GlUtil.checkGlError("glGenFramebuffers");
        this.framebufferId = ids[0];
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GlUtil.checkGlError("glBindFramebuffer " + this.framebufferId);
        GLES20.glGenRenderbuffers(1, ids, 0);
        GlUtil.checkGlError("glGenRenderbuffers");
        this.depthBufferId = ids[0];
        GLES20.glBindRenderbuffer(36161, this.depthBufferId);
        GlUtil.checkGlError("glBindRenderbuffer " + this.depthBufferId);
        GLES20.glRenderbufferStorage(36161, 33189, this.width, this.height);
        GlUtil.checkGlError("glRenderbufferStorage");
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.depthBufferId);
        GlUtil.checkGlError("glFramebufferRenderbuffer");
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureId, 0);
        GlUtil.checkGlError("glFramebufferTexture2D");
        int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(36160);
        // Any other status throws before the unbind below runs, so the new framebuffer is left
        // bound.
        if (glCheckFramebufferStatus != 36053) {
            throw new RuntimeException("Framebuffer not complete, status: " + glCheckFramebufferStatus);
        }
        // Binding 0 sends later draws back to the default framebuffer rather than this target.
        GLES20.glBindFramebuffer(36160, 0);
        GlUtil.checkGlError("prepareFramebuffer done");
    }
}
