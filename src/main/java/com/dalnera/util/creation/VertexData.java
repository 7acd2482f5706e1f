package com.dalnera.util.creation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex data for drawing a full-frame quad with OpenGL: its texture coordinates, turned by a
 * multiple of 90 degrees and optionally flipped, and direct buffers holding them.
 */
public final class VertexData {
    /** Texture coordinates of the quad's four corners (as a triangle strip) without turning. */
    private static final float[] UPRIGHT = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    /**
     * The coordinates for a variant: 0 to 3 turn the image by that many quarter turns, 4 to 7 do
     * the same to the image flipped vertically.
     */
    public static float[] textureCoordinates(int variant) {
        float[] coordinates = new float[8];
        int turns = variant % 4;
        boolean flipped = variant >= 4;
        for (int corner = 0; corner < 4; corner++) {
            float u = UPRIGHT[corner * 2];
            float v = UPRIGHT[corner * 2 + 1];
            if (flipped) {
                v = 1.0f - v;
            }
            for (int i = 0; i < turns; i++) {
                float turned = v;
                v = 1.0f - u;
                u = turned;
            }
            coordinates[corner * 2] = u;
            coordinates[corner * 2 + 1] = v;
        }
        return coordinates;
    }

    /** A native-order direct buffer holding the values, positioned at its start. */
    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
