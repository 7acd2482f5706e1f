/*
 * Compiles a vertex shader and a fragment shader, links them into a program, and after a
 * successful link indexes the program's active float and vec4 uniforms by name. Callers write
 * uniform values and raise dirty; use() makes the program current and sends only the dirty values.
 * Sampling modes are recorded per sampler name and applied to the texture in bindSampler.
 * bindSampler sets the sampler uniform of the current program, so it belongs after use().
 */
package com.bririnix.filterkit.shader;

import android.opengl.GLES20;

import com.bririnix.filterkit.shader.uniform.FloatUniform;
import com.bririnix.filterkit.shader.uniform.Vec4Uniform;

import java.util.HashMap;
import java.util.Map;

/**
 * A linked GL program: its handle, its float and vec4 uniforms by name (found when it is linked),
 * and how each sampler reads its texture. use() makes it current and uploads the uniforms that
 * changed.
 */
public final class ShaderProgram {
    /** One uniform of a program: its location and whether its value awaits upload. */
    public abstract static class Uniform {
        public final int location;
        /**
         * Set by whoever writes the value; use() clears it after uploading, so an unchanged
         * uniform is not sent again.
         */
        public boolean dirty;

        protected Uniform(int location) {
            this.location = location;
        }

        protected abstract void upload();
    }

    public final int handle;
    public final Map<String, Uniform> uniforms = new HashMap<String, Uniform>();
    private final Map<String, TextureFilter> samplerFilters = new HashMap<String, TextureFilter>();
    private final Map<String, TextureWrap> samplerWraps = new HashMap<String, TextureWrap>();

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.handle = GLES20.glCreateProgram();
        // Starting at 0 lets the catch block delete it even when the vertex compile itself failed,
        // because GL ignores deleting shader 0.
        int vertex = 0;
        int fragment;
        try {
            vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
            fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        } catch (RuntimeException e) {
            // A failed fragment compile has already deleted its own shader inside compile, so only
            // the vertex shader and the program are left to free here.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteProgram(handle);
            throw e;
        }
        GLES20.glAttachShader(handle, vertex);
        GLES20.glAttachShader(handle, fragment);
        GLES20.glLinkProgram(handle);
        // Attached shaders are only flagged for deletion here; GL frees them along with the
        // program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(handle);
            GLES20.glDeleteProgram(handle);
            throw new IllegalStateException("Cannot link program: " + log);
        }
        // Uniforms are looked up only after a successful link, because an unlinked program reports
        // none.
        findUniforms();
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Cannot compile shader: " + log);
        }
        return shader;
    }

    private void findUniforms() {
        int[] count = new int[1];
        GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORMS, count, 0);
        int[] size = new int[1];
        int[] type = new int[1];
        // Only GL_FLOAT and GL_FLOAT_VEC4 uniforms get entries; samplers, matrices and other types
        // stay out of the map.
        for (int i = 0; i < count[0]; i++) {
            String name = GLES20.glGetActiveUniform(handle, i, size, 0, type, 0);
            int location = GLES20.glGetUniformLocation(handle, name);
            if (type[0] == GLES20.GL_FLOAT) {
                uniforms.put(name, new FloatUniform(location));
            } else if (type[0] == GLES20.GL_FLOAT_VEC4) {
                uniforms.put(name, new Vec4Uniform(location));
            }
        }
    }

    /** Sets how the sampler of this name reads its texture; applied when the texture is bound. */
    public void setTextureSampling(String sampler, TextureFilter filter, TextureWrap wrap) {
        samplerFilters.put(sampler, filter);
        samplerWraps.put(sampler, wrap);
    }

    /**
     * Only records the sampling; no texture is bound until bindSampler.
     */
    public void bindTexture(String sampler, TextureFilter filter, TextureWrap wrap) {
        setTextureSampling(sampler, filter, wrap);
    }

    /** Binds a texture to a sampler on a texture unit, with the sampling set for that sampler. */
    public void bindSampler(String sampler, int unit, int target, int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, textureId);
        // With no sampling set for this sampler, the defaults are LINEAR filtering and CLAMP
        // wrapping.
        TextureFilter filter = samplerFilters.containsKey(sampler) ? samplerFilters.get(sampler) : TextureFilter.LINEAR;
        TextureWrap wrap = samplerWraps.containsKey(sampler) ? samplerWraps.get(sampler) : TextureWrap.CLAMP;
        // These parameters are stored on the texture object itself, so they stay in force for any
        // later reader of the same texture.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, filter.glValue);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, filter.glValue);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrap.glValue);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrap.glValue);
        // The location is looked up by name on every call, and the value goes to whichever program
        // is current at the time.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(handle, sampler), unit);
    }

    /** Makes this program current and uploads the uniforms whose values changed. */
    public void use() {
        // Making the program current comes first, because glUniform calls write to the current
        // program.
        GLES20.glUseProgram(handle);
        for (Uniform uniform : uniforms.values()) {
            if (uniform.dirty) {
                uniform.upload();
                uniform.dirty = false;
            }
        }
    }
}
