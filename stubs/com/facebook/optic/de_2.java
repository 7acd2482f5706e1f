package com.facebook.optic;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the camera library's preview output (com.facebook.optic.de_2), the maker's own
 * camera code that no registry serves: the surface that the camera's preview is drawn to, told of
 * its size, orientation and release. c() gives the video capture that records from it.
 */
public interface de_2 {
    void a(int width, int height, int orientation);

    void a(boolean release, SurfaceTexture texture);

    void a(SurfaceTexture texture, int width, int height);

    SurfaceTexture a();

    void a(int width, int height);

    void a(SurfaceTexture texture);

    SurfaceTexture b();

    df c();
}
