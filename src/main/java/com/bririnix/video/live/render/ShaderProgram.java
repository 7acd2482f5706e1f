/*
 * Compiles a program from a fixed vertex shader and the caller's fragment shader, looks up the
 * attribute and matrix locations the drawer uses, and caches the locations of any further float
 * uniforms by name.
 */
package com.bririnix.video.live.render;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

import java.util.HashMap;
import java.util.Map;

public final class ShaderProgram {
    private final Map<String, Integer> uniformLocations = new HashMap<>();
    // GL_TEXTURE_EXTERNAL_OES
    int textureTarget = 36197;
    public int programHandle;
    int positionLocation;
    int textureCoordLocation;
    int mvpMatrixLocation;
    int texMatrixLocation;

    ShaderProgram(String fragmentShader) {
        this.programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n", fragmentShader);
        // A handle of 0 is treated as failure and ends construction with an exception.
        if (this.programHandle == 0) {
            throw new RuntimeException("Unable to create program");
        }
        this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "aPosition");
        GlUtil.checkLocation(this.positionLocation, "aPosition");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "aTextureCoord");
        GlUtil.checkLocation(this.textureCoordLocation, "aTextureCoord");
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uMVPMatrix");
        GlUtil.checkLocation(this.mvpMatrixLocation, "uMVPMatrix");
        this.texMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uTexMatrix");
        GlUtil.checkLocation(this.texMatrixLocation, "uTexMatrix");
    }

    /**
     * Each name is looked up in GL once and then read from the map, so repeated calls per frame
     * skip the query. glUniform1f writes to the program in use, so this program must be current; a
     * null value throws after the location has been cached.
     */
    public final void setUniform(String name, Float value) {
        int location;
        if (this.uniformLocations.containsKey(name)) {
            location = this.uniformLocations.get(name).intValue();
        } else {
            location = GLES20.glGetUniformLocation(this.programHandle, name);
            GlUtil.checkLocation(location, name);
            this.uniformLocations.put(name, location);
        }
        GLES20.glUniform1f(location, value.floatValue());
    }
}
