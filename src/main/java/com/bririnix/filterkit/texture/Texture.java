package com.bririnix.filterkit.texture;

import android.opengl.GLES20;

/**
 * A GL texture that filters read: its id, its size in pixels and its target (a 2D texture, or an
 * external one fed by a camera or decoder). release() deletes it.
 */
public class Texture {
    protected int id;
    protected final int target;
    protected int width;
    protected int height;

    public Texture(int id, int target, int width, int height) {
        this.id = id;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    public Texture(int id, int width, int height) {
        this(id, GLES20.GL_TEXTURE_2D, width, height);
    }

    public int getId() {
        return id;
    }

    public int getTarget() {
        return target;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            id = 0;
        }
    }
}
