package com.bririnix.filterkit.shader.uniform;

import android.opengl.GLES20;

import com.bririnix.filterkit.shader.ShaderProgram;

import java.nio.FloatBuffer;

/**
 * A float uniform of a shader program. Callers write values and raise dirty; the program uploads
 * a dirty value before its next draw.
 */
public class FloatUniform extends ShaderProgram.Uniform {
    public final FloatBuffer values;

    public FloatUniform(int location) {
        this(location, 1);
    }

    protected FloatUniform(int location, int size) {
        super(location);
        this.values = FloatBuffer.allocate(size);
    }

    @Override
    protected void upload() {
        values.position(0);
        GLES20.glUniform1fv(location, 1, values);
    }
}
