package com.bririnix.video.live.render;

import com.facebook.video.gl.common.GlUtil;

import java.nio.FloatBuffer;

/**
 * The full-frame quad a {@link TextureDrawer} draws as a triangle strip: four vertices of two
 * floats, and the texture coordinates that map the whole texture onto it, straight and mirrored.
 * {@link FrameSource#updateTexCoords} replaces the texture coordinates with a centre crop.
 */
public final class Mesh {
    public final int vertexCount = 4;
    public final int coordsPerVertex = 2;
    public final int vertexStride = coordsPerVertex * 4;
    public final int texCoordStride = 2 * 4;
    public final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(new float[]{
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    public FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    public FloatBuffer mirroredTexCoordBuffer = GlUtil.createFloatBuffer(new float[]{
            1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f});
}
