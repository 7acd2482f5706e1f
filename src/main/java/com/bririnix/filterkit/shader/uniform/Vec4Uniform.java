/*
 * Stores four floats for a vec4 uniform: set writes them and marks the value dirty, and upload
 * sends all four as one vec4.
 */
package com.bririnix.filterkit.shader.uniform;

import android.opengl.GLES20;

/**
 * A vec4 uniform of a shader program.
 */
public class Vec4Uniform extends FloatUniform {
    public Vec4Uniform(int location) {
        super(location, 4);
    }

    public final void set(float x, float y, float z, float w) {
        values.put(0, x).put(1, y).put(2, z).put(3, w);
        dirty = true;
    }

    public final void setValue(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    @Override
    protected void upload() {
        values.position(0);
        GLES20.glUniform4fv(location, 1, values);
    }
}
