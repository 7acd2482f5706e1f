package com.facebook.w.a.a;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Stand-in for the maker's GL library's texture kinds (com.facebook.w.a.a.i), outside code that no
 * registry serves: a plain 2D texture or an external (camera) texture, with its GL target and the
 * fragment shader that samples it.
 */
public enum i {
    TEXTURE_2D(GLES20.GL_TEXTURE_2D, "", "sampler2D"),
    TEXTURE_EXT(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#extension GL_OES_EGL_image_external : require\n", "samplerExternalOES");

    final int target;
    final String fragmentShader;

    i(int target, String extension, String sampler) {
        this.target = target;
        this.fragmentShader = extension + "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform " + sampler
                + " sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    }
}
