package com.dalnera.util.jpeg;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseArray;

/**
 * Holds the pixel buffers of decoded images until they are uploaded to OpenGL textures, then
 * frees them. Uploading needs the GL thread of the renderer.
 */
public final class JpegBridge {
    private static final SparseArray<Bitmap> buffers = new SparseArray<>();
    private static int nextId = 1;

    static synchronized int register(Bitmap bitmap) {
        int id = nextId++;
        buffers.put(id, bitmap);
        return id;
    }

    /** Uploads the image as a new 2D texture with linear filtering; returns the texture id. */
    public static int uploadTexture(NativeImage image) {
        Bitmap bitmap;
        synchronized (JpegBridge.class) {
            bitmap = buffers.get(image.mBufferId);
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        return textures[0];
    }

    /** Frees the pixel buffer; the id is invalid afterwards. */
    public static synchronized void releaseNativeBuffer(int bufferId) {
        Bitmap bitmap = buffers.get(bufferId);
        buffers.remove(bufferId);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
