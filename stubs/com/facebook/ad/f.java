package com.facebook.ad;

import android.opengl.GLES20;

import com.facebook.gpu.GlTexture;

/**
 * Stand-in for a captured frame held on the GPU (com.facebook.ad.f), outside code that no registry
 * serves: its size and texture (d); a() gives it back. No renderer is rebuilt here, so the
 * texture is a name only and no GL memory is taken.
 */
public final class f {
    public final int b;
    public final int c;
    public final GlTexture d = new GlTexture(0, GLES20.GL_TEXTURE_2D);
    public boolean e;

    public f(int width, int height) {
        this.b = width;
        this.c = height;
    }

    /** Gives the frame back; a frame is given back once. */
    public void a() {
        e = true;
    }
}
