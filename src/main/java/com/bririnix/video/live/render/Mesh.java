package com.bririnix.video.live.render;

import com.facebook.video.gl.common.GlUtil;

import java.nio.FloatBuffer;

/**
 * The full-frame quad a {@link TextureDrawer} draws as a triangle strip: four vertices of two
 * floats, and the texture coordinates that map the whole texture onto it, straight and mirrored.
 * {@link FrameSource#updateTexCoords} replaces the texture coordinates with a centre crop; they are
 * shared by every mesh (the live renderer draws its bitmaps with them too). The position and
 * texCoordOffset names are the ones the live renderer reads: the vertex layout, and the
 * full-frame coordinates of the camera texture.
 */
public final class Mesh {
    public final int vertexCount = 4;
    public final int coordsPerVertex = 2;
    public final int vertexStride = coordsPerVertex * 4;
    public final int texCoordStride = 2 * 4;
    public final int positionSize = coordsPerVertex;
    public final int positionStride = vertexStride;
    public final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(new float[]{
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    public final FloatBuffer positionOffset = vertexBuffer;
    public static FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    public final FloatBuffer texCoordOffset = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    public FloatBuffer mirroredTexCoordBuffer = GlUtil.createFloatBuffer(new float[]{
            1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f});
}
