package com.bririnix.filterkit.gl;

import android.opengl.GLES11Ext;
import com.bririnix.filterkit.texture.Texture;

/**
 * An external (OES) texture fed by a SurfaceTexture: the frames of a decoder or camera.
 */
public class ExternalTexture extends Texture {
    public ExternalTexture(int id, int width, int height) {
        super(id, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height);
    }
}
