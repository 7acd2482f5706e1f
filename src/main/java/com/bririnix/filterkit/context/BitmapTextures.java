package com.bririnix.filterkit.context;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import com.bririnix.filterkit.texture.Texture;

/**
 * Uploads bitmaps into GL textures on the current GL thread.
 */
public final class BitmapTextures {
    private BitmapTextures() {
    }

    /**
     * A 2D texture holding the bitmap's pixels. recycle frees the bitmap afterwards; a bitmap
     * that is drawn into again (a GIF frame) is kept.
     */
    public static Texture fromBitmap(Bitmap bitmap, boolean recycle) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        Texture texture = new Texture(ids[0], bitmap.getWidth(), bitmap.getHeight());
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }
}
