package com.facebook.optic;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the camera library's texture output (com.facebook.optic.da), the maker's own camera
 * code that no registry serves: a preview output over one SurfaceTexture, keeping its size and
 * orientation. It records no video, so c() gives none.
 */
public class da implements de_2 {
    private SurfaceTexture texture;
    public int a;
    public int b;
    public int c;

    public da(SurfaceTexture texture) {
        this.texture = texture;
    }

    @Override
    public synchronized void a(int width, int height, int orientation) {
        this.a = width;
        this.b = height;
        this.c = orientation;
    }

    @Override
    public synchronized void a(boolean release, SurfaceTexture texture) {
        if (release && texture != null) {
            texture.release();
        }
    }

    @Override
    public synchronized void a(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        this.a = width;
        this.b = height;
    }

    @Override
    public synchronized SurfaceTexture a() {
        return texture;
    }

    @Override
    public synchronized void a(int width, int height) {
        this.a = width;
        this.b = height;
    }

    @Override
    public synchronized void a(SurfaceTexture texture) {
        if (this.texture == texture) {
            this.texture = null;
        }
    }

    @Override
    public synchronized SurfaceTexture b() {
        return texture;
    }

    @Override
    public df c() {
        return null;
    }
}
